package rennetec.android.com.rideshare.model;

/**
 * Tiered fare. A base fare covers baseDistance, then two rate tiers of fixed length follow.
 * Distance past both tiers adds nothing.
 */
public class PriceModel {
    private double multiplier;
    private int baseDistance;
    private double baseFare;
    private double firstTierRate;
    private int firstTierLimit;
    private double secondTierRate;
    private int secondTierLimit;

    public PriceModel(double multiplier, int baseDistance, double baseFare, double firstTierRate, int firstTierLimit, double secondTierRate, int secondTierLimit) {
        this.multiplier = multiplier;
        this.baseDistance = baseDistance;
        this.baseFare = baseFare;
        this.firstTierRate = firstTierRate;
        this.firstTierLimit = firstTierLimit;
        this.secondTierRate = secondTierRate;
        this.secondTierLimit = secondTierLimit;
    }

    /**
     * Example: base distance 2 at fare 10, tier one at 3 per unit for 5 units, tier two at 2 per
     * unit for 10 units, multiplier 1.5. Distance 10 gives 10 + 5×3 + 3×2 = 31; adding extraFare 4
     * makes 35, and times 1.5 gives 52.5. A distance up to baseDistance costs baseFare plus
     * extraFare. The multiplier also scales extraFare, and a negative total returns 0.
     */
    public double getFinalFare(double distance, double extraFare) {
        double firstTier = baseFare + tierFare(firstTierRate, distance - baseDistance, firstTierLimit);
        double fare = multiplier * (tierFare(secondTierRate, distance - baseDistance - firstTierLimit, secondTierLimit) + firstTier + extraFare);
        if (fare < 0) {
            return 0;
        }
        return fare;
    }

    /**
     * heart of the price calculation method.
     * Tính giá cho mỗi tầng khoảng cách, chỉ tính với phần khoảng cách > 0, còn không thì 0
     *
     * @param rate,  - giá cho mỗi tầng khoảng cách
     * @param distance, - khoảng cách
     * @param tierMax, - max khoảng cách mỗi tầng khoảng cách
     * @return giá phải trả cho khoảng cách
     */
    private double tierFare(double rate, double distance, double tierMax) {
        // A distance at or below 0 costs nothing, and the billed part is capped at tierMax. The
        // int limits are widened to double here.
        return distance <= 0 ? 0 : distance <= tierMax ? distance * rate : tierMax * rate;
    }
}
