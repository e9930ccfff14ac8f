package e.n.a.c;

import com.pritetia.kotlinbase.event.LakeDetail;

public interface b {
    void done(LakeDetail lake);
}
