// Stand-in for the com.privinex offer wall's server (an outside offer service), on this machine's loopback.
package com.privinex.standin;

import java.util.Map;

import standin.LoopbackServer;

/**
 * Stand-in for the com.privinex offer wall server (set the setting privinex.host to its base()):
 * GET /adwall/publisher/PUB/profile/WALL?subid1=MEMBER serves the wall page of a known publisher
 * and wall, listing its offers with links that carry the member; anything else is 404.
 */
public class OfferWall extends LoopbackServer {
    private final String publisherId;
    private final String adwallId;
    private final String[] offers;

    public OfferWall(String publisherId, String adwallId, String... offers) {
        this.publisherId = publisherId;
        this.adwallId = adwallId;
        this.offers = offers;
    }

    @Override
    protected String[] handle(String method, String path, String query, String body) throws Exception {
        if (!path.equals("/adwall/publisher/" + publisherId + "/profile/" + adwallId)) {
            return new String[]{"text/html", "<html><body>Unknown offer wall</body></html>", "404"};
        }
        Map<String, String> params = form(query);
        StringBuilder page = new StringBuilder("<html><body><h3>Offers</h3><ul>");
        for (int i = 0; i < offers.length; i++) {
            page.append("<li><a href=\"").append(base()).append("/click/").append(i).append("?subid1=").append(params.get("subid1"))
                    .append("\">").append(offers[i]).append("</a></li>");
        }
        return new String[]{"text/html", page.append("</ul></body></html>").toString()};
    }
}
