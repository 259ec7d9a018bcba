/*
 * Carries the result of a market update request and flattens it into a map for the platform
 * channel reply; in UpdateRequestTask, only the MARKET_OPENED case sets handledByMarket.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * How an update request ended. No market SDK runs a check here (the market is opened by intent),
 * so checkCode stays null.
 */
public final class UpdateOutcome {
    /**
     * Each status carries the lowercase label that toMap sends in place of the enum name.
     */
    public enum Status {
        MARKET_OPENED("market_opened"),
        MARKET_NOT_INSTALLED("market_not_installed"),
        ACTIVITY_UNAVAILABLE("activity_unavailable"),
        FAILED("failed");

        private final String label;

        Status(String label) {
            this.label = label;
        }

        public String label() {
            return label;
        }
    }

    public final Status status;
    public final Integer checkCode;
    public final boolean handledByMarket;

    public UpdateOutcome(Status status, Integer checkCode, boolean handledByMarket) {
        this.status = status;
        this.checkCode = checkCode;
        this.handledByMarket = handledByMarket;
    }

    /**
     * HashMap accepts null values, so checkCode goes out as a null entry; an opened market gives
     * status "market_opened", checkCode null and handledByMarket true.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("status", status.label());
        map.put("checkCode", checkCode);
        map.put("handledByMarket", handledByMarket);
        return map;
    }
}
