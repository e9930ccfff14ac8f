/*
 * LakeSelectPop calls done with the tapped river or lake (see PopupTest).
 */
package com.pritetia.kotlinbase.listener;

import com.pritetia.kotlinbase.event.LakeDetail;

public interface OnLakeSelectListener {
    void done(LakeDetail lake);
}
