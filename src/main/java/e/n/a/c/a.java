package e.n.a.c;

import com.pritetia.kotlinbase.event.LakeDetail;

public interface a {
    void done(LakeDetail lake);
}
