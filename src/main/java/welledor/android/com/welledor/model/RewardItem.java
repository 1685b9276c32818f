/*
 * Read-only reward record. Its values come only from Gson parsing, since there are no setters, and
 * the numeric fields default to 0 when the JSON leaves them out.
 */
package welledor.android.com.welledor.model;

/**
 * One reward of the reward list; Gson fills the fields by their JSON names.
 */
public class RewardItem {

    private String id;
    private String name;
    private String description;
    /**
     * points and quantity are ints, so a 0 caused by a missing key cannot be told apart from an
     * explicit 0.
     */
    private int points;
    private int quantity;
    private String reward_icon;
    private String rewardable_type;
    private String updated_at;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getPoints() {
        return points;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getReward_icon() {
        return reward_icon;
    }

    public String getRewardable_type() {
        return rewardable_type;
    }

    public String getUpdated_at() {
        return updated_at;
    }
}
