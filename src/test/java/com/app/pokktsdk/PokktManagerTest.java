package com.app.pokktsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.pokktsdk.util.PokktStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = PokktTestSupport.TestApp.class)
public class PokktManagerTest extends PokktTestSupport {

    @Test
    public void initRegistersTheUserAndFetchesTheNetworks() throws Exception {
        initPokkt();
        assertEquals("key-1", PokktStorage.getStore(context).getAccessKey());
        assertEquals("app-1", server.requests("/index.php/api/userInfo/register").get(0).get("appId"));
        assertEquals("POKKT", PokktState.getNetworkList().get(0).getName());
    }

    @Test
    public void initWithoutSecurityKeyFails() throws Exception {
        pokktConfig.setSecurityKey(" null ");
        PokktManager.initPokkt(context, pokktConfig);
        awaitCall("initialised false");
        assertTrue(server.requests("/index.php/api/userInfo/register").isEmpty());
    }
}
