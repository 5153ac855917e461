/*
 * Shows the server's how-to videos in a list. loadVideos builds the device URL for
 * "how_to_videos", fetches the XML body with XML headers, and turns each video element into a
 * Video from its title, description and url children. All of that runs on the io scheduler, and
 * the result is delivered on the main thread. showVideos fills the RecyclerView, or shows a
 * message when the list is empty; showMessage shows a message after a failure as well. Both paths
 * hide the progress indicator. Tapping a row opens the video's url in whatever app handles it.
 */
package com.belsarix.androidx.forms.presentation.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.FormsLog;
import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.data.network.BelsaRixBackendWebService;
import com.belsarix.androidx.forms.data.network.HttpUrls;
import com.belsarix.androidx.forms.data.network.NetworkExtensionsKt;
import com.belsarix.androidx.forms.rx.AppSchedulers;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Lists the how-to videos offered by the server; opened from the settings. A tap opens the video.
 */
public class HowToVideosActivity extends BaseCompatActivity {
    @Inject public BelsaRixBackendWebService backendService;

    /**
     * Disposed in onDestroy, so a late answer never reaches the views of a destroyed activity.
     */
    public final CompositeDisposable disposableContainer = new CompositeDisposable();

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

    @Override
    protected void onDestroy() {
        disposableContainer.dispose();
        super.onDestroy();
    }

    /**
     * Asks the server for the list, {@code <videos><video><title/><description/><url/></video>…</videos>}.
     */
    public void loadVideos() {
        // fromCallable defers building the URL until subscription, so that step also runs on the
        // io scheduler.
        disposableContainer.add(Single.fromCallable(() -> new HttpUrls(FormsApplication.getAppContext(), FormsApplication.deviceId()).deviceUrl("how_to_videos"))
                .flatMap(url -> backendService.getHowToVideos(url, BelsaRixBackendWebService.Companion.getXML_HEADERS()))
                .map(body -> {
                    // getElementsByTagName searches the whole document, so video elements at any
                    // depth are collected, in document order; rows keep the order the server sent.
                    NodeList elements = NetworkExtensionsKt.parseDocument(body).getElementsByTagName("video");
                    List<Video> videos = new ArrayList<>();
                    for (int i = 0; i < elements.getLength(); i++) {
                        // The cast holds because getElementsByTagName returns only element nodes.
                        Element element = (Element) elements.item(i);
                        videos.add(new Video(NetworkExtensionsKt.childText(element, "title"),
                                NetworkExtensionsKt.childText(element, "description"),
                                NetworkExtensionsKt.childText(element, "url")));
                    }
                    return videos;
                })
                .subscribeOn(AppSchedulers.io())
                .observeOn(AppSchedulers.mainThread())
                .subscribe(this::showVideos, error -> {
                    FormsLog.logError("HowToVideosActivity", "loadVideos", "Error loading the videos", error);
                    showMessage(R.string.how_to_videos_failed);
                }));
    }

    public void showVideos(List<Video> videos) {
        // The spinner is hidden before the empty check, so it disappears in both outcomes.
        findViewById(R.id.how_to_videos_progress).setVisibility(View.GONE);
        if (videos.isEmpty()) {
            showMessage(R.string.how_to_videos_empty);
            return;
        }
        RecyclerView list = findViewById(R.id.how_to_videos_list);
        list.setAdapter(new VideosAdapter(videos));
    }

    public void showMessage(int textId) {
        findViewById(R.id.how_to_videos_progress).setVisibility(View.GONE);
        // This one text view shows both the empty-list text and the failure text; the caller
        // chooses which by passing a text id.
        TextView message = findViewById(R.id.how_to_videos_empty);
        message.setText(textId);
        message.setVisibility(View.VISIBLE);
    }

    public void openVideo(Video video) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(video.url));
        // Without this check, a url that no installed app can open would make startActivity throw.
        // Such a tap now does nothing.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * Plain value holder for one parsed video element.
     */
    public static final class Video {
        public final String title;
        public final String description;
        public final String url;

        public Video(String title, String description, String url) {
            this.title = title;
            this.description = description;
            this.url = url;
        }
    }

    /**
     * A non-static inner class, so each row's click can call the activity's openVideo.
     */
    public final class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.VideoViewHolder> {
        public final List<Video> videos;

        public VideosAdapter(List<Video> videos) {
            this.videos = videos;
        }

        @NonNull
        @Override
        public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VideoViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_how_to_video, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
            Video video = videos.get(position);
            holder.title.setText(video.title);
            holder.description.setText(video.description);
            // The listener is set on every bind, so a recycled holder opens the video at its
            // current position.
            holder.itemView.setOnClickListener(v -> openVideo(video));
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }

        public final class VideoViewHolder extends RecyclerView.ViewHolder {
            public final TextView title;
            public final TextView description;

            public VideoViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.how_to_video_title);
                description = itemView.findViewById(R.id.how_to_video_description);
            }
        }
    }
}
