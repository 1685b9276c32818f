package welledor.android.com.welledor.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import welledor.android.com.welledor.model.DealsOfDayData;
import welledor.android.com.welledor.model.ExternalPointsProvider;
import welledor.android.com.welledor.model.PointProviderSubCategory;

/** The DBFlow stand-in as the storage classes use it. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseStorageTest {

    @Test
    public void setDealsReplacesTheStoredDealsAndTodayDealIsTheFirstRow() {
        DealsOfDayStorage storage = new DealsOfDayStorage();
        storage.setDeals(Arrays.asList(deal("1"), deal("2")));
        storage.setDeals(Arrays.asList(deal("3"), deal("4")));
        assertEquals("3", storage.getTodayDeal().getId());
        storage.refreshDeals();
        assertNull(storage.getTodayDeal());
    }

    @Test
    public void providersAreFilteredBySubCategoryAndActiveStateAndFoundByName() {
        PointsStorage storage = new PointsStorage();
        storage.setProviders(Arrays.asList(provider("1", "Games", true, "quiz"),
                provider("2", "Games", false, "old"), provider("3", "Offers", true, "shop")));
        assertEquals(Arrays.asList("1"), ids(storage.filterProviders("Games")));
        assertEquals(Arrays.asList("3"), ids(storage.searchProviders("shop")));
        storage.clearProviders();
        assertTrue(storage.filterProviders("Offers").isEmpty());
    }

    @Test
    public void subCategoriesAreReplacedAndGetTheirOwnIds() {
        PointsStorage storage = new PointsStorage();
        storage.setSubCategories(storage.getSubCategoriesFor("{\"sub_categories\":[\"Games\"]}"));
        storage.setSubCategories(storage.getSubCategoriesFor("{\"sub_categories\":[\"Offers\"]}"));
        List<PointProviderSubCategory> stored = storage.getSubCategories();
        assertEquals(2, stored.size());
        assertEquals("Surveys", stored.get(0).getName());
        assertEquals("Offers", stored.get(1).getName());
        assertTrue(stored.get(1).getId() > stored.get(0).getId());
    }

    private static DealsOfDayData deal(String id) {
        DealsOfDayData deal = new DealsOfDayData();
        deal.setId(id);
        return deal;
    }

    private static ExternalPointsProvider provider(String id, String subCategory, boolean state, String name) {
        ExternalPointsProvider provider = new ExternalPointsProvider();
        provider.setId(id);
        provider.setSub_category(subCategory);
        provider.setState(state);
        provider.setName(name);
        return provider;
    }

    private static List<String> ids(List<ExternalPointsProvider> providers) {
        List<String> ids = new ArrayList<>();
        for (ExternalPointsProvider provider : providers) {
            ids.add(provider.getId());
        }
        return ids;
    }
}
