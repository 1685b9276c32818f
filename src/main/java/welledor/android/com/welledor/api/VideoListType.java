package welledor.android.com.welledor.api;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import welledor.android.com.welledor.model.Video;

/**
 * Subclass keeps the List<Video> element type for Gson despite erasure.
 */
class VideoListType extends TypeToken<List<Video>> {
    final ResponseParser responseParser;
    VideoListType(ResponseParser responseParser){
        this.responseParser = responseParser;
    }
}
