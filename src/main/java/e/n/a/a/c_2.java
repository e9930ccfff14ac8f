package e.n.a.a;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class c_2 extends RecyclerView.ViewHolder {
    public c_2(View itemView) {
        super(itemView);
    }

    public void text(int id, CharSequence text) {
        ((TextView) itemView.findViewById(id)).setText(text);
    }
}
