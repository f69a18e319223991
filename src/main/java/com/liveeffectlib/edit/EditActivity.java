package com.liveeffectlib.edit;

import androidx.appcompat.app.AppCompatActivity;

public class EditActivity extends AppCompatActivity {
    public EffectContainerView effectContainer;
}
