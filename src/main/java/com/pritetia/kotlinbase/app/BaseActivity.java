package com.pritetia.kotlinbase.app;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pritetia.kotlinbase.R;

import butterknife.ButterKnife;

/**
 * Sets the layout, binds the @OnClick methods, finds the shared title bar (title, moreText, back
 * finishes the screen) and then calls initEventAndData().
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected TextView title;
    protected TextView moreText;

    public abstract int getLayout();

    public abstract void initEventAndData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        ButterKnife.bind(this);
        title = findViewById(R.id.title);
        moreText = findViewById(R.id.btn_edit);
        View back = findViewById(R.id.back);
        if (back != null) back.setOnClickListener(v -> finish());
        initEventAndData();
    }
}
