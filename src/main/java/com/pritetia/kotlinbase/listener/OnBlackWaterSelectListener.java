/*
 * BlackWaterSelectPop calls done with the tapped water body (see PopupTest).
 */
package com.pritetia.kotlinbase.listener;

import com.pritetia.kotlinbase.event.LakeDetail;

public interface OnBlackWaterSelectListener {
    void done(LakeDetail lake);
}
