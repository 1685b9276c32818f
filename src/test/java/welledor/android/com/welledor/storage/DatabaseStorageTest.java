/*
 * Robolectric tests of two storage rules. A second store of deals or sub-categories replaces the
 * first one: the sub-category list keeps its leading "Surveys" entry and holds only the latest
 * parsed name. A profile callback given a response with no data reports status 1008 to
 * UserSession's static listener.
 */
package welledor.android.com.welledor.storage;

import static org.junit.Assert.assertEquals;

import com.facebook.GraphResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import welledor.android.com.welledor.model.DealsOfDayData;
import welledor.android.com.welledor.model.PointProviderSubCategory;
import welledor.android.com.welledor.model.ResponseStatus;

/** The storage classes' own rules for data stored again, and for a failed Facebook profile request. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseStorageTest {

    @Test
    public void dealsAndSubCategoriesStoredAgainReplaceTheOldOnes() {
        DealsOfDayStorage deals = new DealsOfDayStorage();
        deals.setDeals(Arrays.asList(deal("1"), deal("2")));
        deals.setDeals(Arrays.asList(deal("3"), deal("4")));
        // The today deal is the first deal of the latest list, so "3" rather than "1".
        assertEquals("3", deals.getTodayDeal().getId());

        PointsStorage storage = new PointsStorage();
        storage.setSubCategories(storage.getSubCategoriesFor("{\"sub_categories\":[\"Games\"]}"));
        storage.setSubCategories(storage.getSubCategoriesFor("{\"sub_categories\":[\"Offers\"]}"));
        List<PointProviderSubCategory> stored = storage.getSubCategories();
        // "Games" from the first store is gone, which leaves "Surveys" followed by the latest
        // entry.
        assertEquals(2, stored.size());
        assertEquals("Surveys", stored.get(0).getName());
        assertEquals("Offers", stored.get(1).getName());
    }

    @Test
    public void aFailedFacebookProfileRequestReportsTheLoginFailure() {
        ResponseStatus[] heard = new ResponseStatus[1];
        // The listener is a static field, so it affects every UserSession. The one-element array
        // lets the lambda record the status.
        UserSession.listener = status -> heard[0] = status;
        // A GraphResponse built with nulls carries no profile, which sends the callback down its
        // failure path.
        new FacebookProfileCallback(new FacebookLoginCallback(new UserSession())).onCompleted(null, new GraphResponse(null));
        assertEquals(1008, heard[0].getStatus());
    }

    private static DealsOfDayData deal(String id) {
        DealsOfDayData deal = new DealsOfDayData();
        deal.setId(id);
        return deal;
    }
}
