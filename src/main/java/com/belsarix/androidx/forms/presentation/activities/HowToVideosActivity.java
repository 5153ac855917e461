package com.belsarix.androidx.forms.presentation.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.data.network.BelsaRixBackendWebService;
import com.belsarix.androidx.forms.presentation.util.NotImplementedException;

import javax.inject.Inject;

/**
 * Lists the how-to videos offered by the server; opened from the settings.
 */
public class HowToVideosActivity extends BaseCompatActivity {
    @Inject public BelsaRixBackendWebService backendService;

    public HowToVideosActivity() {
        super(R.layout.activity_how_to_videos);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.how_to_videos_activity_title);
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        loadVideos();
    }

    public void loadVideos() {
        throw new NotImplementedException();
    }
}
