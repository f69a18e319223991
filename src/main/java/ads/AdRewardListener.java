/*
 * A single no-argument callback, onAdReward, for implementers to receive.
 */
package ads;

public interface AdRewardListener {
    void onAdReward();
}
