/*
 * Builds the intents for each screen a deep link can open, each by calling that activity's static
 * intent factory with the given context. The two form methods first print their string arguments
 * to standard output, and no method starts an activity itself.
 */
package welledor.android.com.welledor.presentation.ui.navigation;

import android.content.Context;
import android.content.Intent;

import welledor.android.com.welledor.presentation.ui.activities.AppInvite;
import welledor.android.com.welledor.presentation.ui.activities.ContactUs;
import welledor.android.com.welledor.presentation.ui.activities.EducationInfo;
import welledor.android.com.welledor.presentation.ui.activities.EmploymentInfo;
import welledor.android.com.welledor.presentation.ui.activities.Feedback;
import welledor.android.com.welledor.presentation.ui.activities.FormStart;
import welledor.android.com.welledor.presentation.ui.activities.Home;
import welledor.android.com.welledor.presentation.ui.activities.PersonalInfo;

/**
 *
 * Builds the intents that open the app's screens.
 */

public class Navigator {


    public Intent contactUsIntent(Context ctx){
        return ContactUs.newIntent(ctx);
    }

    public Intent formStartIntent(Context ctx, String startup_image,String category_name,String instruction,String theme_color,String title_color ){
        // Logs each of the five values, null included, and passes them in the same order to
        // FormStart.createIntent.
        System.out.println("startup_image"+startup_image);
        System.out.println("category_name"+category_name);
        System.out.println("instruction"+instruction);
        System.out.println("theme_color"+theme_color);
        System.out.println("title_color"+title_color);
        return FormStart.createIntent(ctx, startup_image,category_name,instruction,theme_color,title_color);
    }



    public Intent externalPointsIntent(Context ctx, String startup_image,String category_name,String instruction,String theme_color,String title_color,String name ){
        System.out.println("startup_image"+startup_image);
        System.out.println("category_name"+category_name);
        System.out.println("name"+name);
        System.out.println("instruction"+instruction);
        System.out.println("theme_color"+theme_color);
        System.out.println("title_color"+title_color);
        // Passes the constant 1 to createIntentWithType, between title_color and name, after the
        // values have been printed.
        return FormStart.createIntentWithType(ctx, startup_image,category_name,instruction,theme_color,title_color,1,name);
    }

    public Intent appInviteIntent(Context ctx, int reward) {
        // The reward value is not passed on: AppInvite.createIntent takes only the context, so the
        // intent does not depend on the points the link carried.
        return AppInvite.createIntent(ctx);
    }

    public Intent rewardIntent(Context ctx) {
        // Opens Home on its REWARD list; the two true flags are passed through as given.
        return Home.createIntent(ctx, Home.ListType.REWARD, true, true);
    }


    public Intent educationInfoIntent(Context ctx) {
        return EducationInfo.newIntent(ctx);
    }

    public Intent employmentInfoIntent(Context ctx) {
        return EmploymentInfo.createIntent(ctx);
    }


    public Intent feedbackIntent(Context ctx) {
        return Feedback.createIntent(ctx);
    }

    public Intent personalInfoIntent(Context ctx) {
        return PersonalInfo.newIntent(ctx);
    }

}
