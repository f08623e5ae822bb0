/*
 * One-argument callback that holds a ReviewManager and the activity hosting the review. When
 * invoke receives the ReviewInfo from a successful review request, it starts the in-app review
 * flow over that activity and returns Unit.
 */
package sounds.robin.com.soundsfw3;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MainActivity$ReviewCallback extends Lambda implements Function1 {
  final ReviewManager val$reviewManager;
  
  final MainActivity val$activity;
  
  MainActivity$ReviewCallback(ReviewManager $reviewManager, MainActivity $activity) {
    super(1);
    this.val$reviewManager = $reviewManager;
    this.val$activity = $activity;
  }
  
  public final void launchReview(ReviewInfo reviewInfo) {
    this.val$reviewManager.launchReviewFlow(this.val$activity, reviewInfo);
  }
  
  @Override
  public Object invoke(Object object) {
    // The cast throws ClassCastException if the argument is not a ReviewInfo.
    launchReview((ReviewInfo)object);
    return Unit.INSTANCE;
  }
}
