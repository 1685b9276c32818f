/*
 * Reloads rewards through the fragment's onVideoFinished once the rewarded video has played to the
 * end.
 */
package welledor.android.com.welledor.presentation.ui.fragment.reward;

import com.appnext.core.callbacks.OnVideoEnded;

class VideoEndedListener implements OnVideoEnded {
  final RewardList fragment;

  VideoEndedListener(RewardList list) {
    this.fragment = list;
  }

  @Override
  public void videoEnded() {
    fragment.onVideoFinished();
  }
}
