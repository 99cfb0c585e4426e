/*
 * Turns a trip length in meters into a price using a tiered cost table given as JSON. metersToCost
 * re-parses the table through jsonCostToObject on every call. It adds the optional minimum for the
 * first block, charges each listed block per kilometer in turn, charges the remainder at the
 * normal rate, and rounds down to a multiple of 1000.
 */
package rennetec.android.com.rideshare.helper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CostHelper {

    /**
     * Parsed cost table. All distances are in kilometers, since metersToCost compares and
     * subtracts them against a kilometer value.
     */
    public static class CostData {
        public boolean haveMinCost;
        public int minCost;
        public int firstBlockDistance;
        public int normalCost;
        public ArrayList<BlockCost> blockCosts;

        public static class BlockCost {
            public int distanceLimit;
            public int costPerKm;
        }
    }

    /**
     * Rounds down to a multiple of 1000 by integer division, so 26500 becomes 26000.
     */
    private int lastPrice(int price) {
        return (price / 1000) * 1000;
    }

    /**
     * Returns null when success is false, or when any key is missing or mistyped, because org.json
     * throws and the catch prints the exception and swallows it.
     */
    public CostData jsonCostToObject(String cost) {
        CostData costData = new CostData();
        costData.blockCosts = new ArrayList<>();

        try {
            JSONObject jObj = new JSONObject(cost);
            if (!jObj.getBoolean("success")) {
                return null;
            }
            JSONObject results = jObj.getJSONObject("result");
            JSONObject costStruct = results.getJSONObject("costStruct");

            costData.haveMinCost = costStruct.getJSONObject("firstCost").getBoolean("haveMinCost");
            costData.minCost = costStruct.getJSONObject("firstCost").getInt("minCost");
            costData.firstBlockDistance = costStruct.getJSONObject("firstCost").getInt("distanceLimit");
            costData.normalCost = costStruct.getJSONObject("normalCost").getInt("costPerKm");

            // Blocks keep their JSON order, which metersToCost relies on when it charges them one
            // after another.
            JSONArray jsonBlockCost = costStruct.getJSONArray("blockCost");
            for (int i = 0; i < jsonBlockCost.length(); i++) {
                CostData.BlockCost blockCost = new CostData.BlockCost();
                blockCost.costPerKm = jsonBlockCost.getJSONObject(i).getInt("costPerKm");
                blockCost.distanceLimit = jsonBlockCost.getJSONObject(i).getInt("distanceLimit");
                costData.blockCosts.add(blockCost);
            }
            return costData;
        } catch (Exception je) {
            je.printStackTrace();
        }
        return null;
    }

    /**
     * Worked example with minCost 10000, distanceLimit 2, one block {3, 4000} and normalCost 3000,
     * for 6500 m. need is 6.5, and subtracting 2 leaves 4.5. The block takes 3 km for 12000,
     * leaving 1.5, and the rest costs 4500. The total of 26500 rounds down to 26000.
     */
    public int metersToCost(String costJson, int meter) {
        double need = ((double) meter) / 1000.0;
        int totalCost = 0;
        // A null JSON falls back to PinBikeStructSample.jsonString.
        CostData costData = jsonCostToObject(costJson == null ? PinBikeStructSample.jsonString : costJson);
        // Zero or negative distances, including Integer.MIN_VALUE, and unparsable tables all give
        // 0.
        if (need <= 0 || costData == null) {
            return 0;
        }
        if (costData.haveMinCost) {
            totalCost += costData.minCost;
        }
        // The first block's cost is only minCost; without haveMinCost that block costs nothing.
        need -= costData.firstBlockDistance;

        if (need <= 0){
            return lastPrice(totalCost);
        }

        for (int i = 0; i < costData.blockCosts.size(); i++) {
            CostData.BlockCost blockCost = costData.blockCosts.get(i);
            if (need < blockCost.distanceLimit) {
                // The compound assignment casts the double sum back to int, dropping the fraction;
                // a sum past Integer.MAX_VALUE clamps to it.
                totalCost += need * ((double) blockCost.costPerKm);
                return lastPrice(totalCost);
            } else {
                totalCost += blockCost.distanceLimit * blockCost.costPerKm;
                need -= blockCost.distanceLimit;
            }
        }
        // Distance beyond every listed block is charged at normalCost per kilometer; with no
        // blocks, everything past the first block is charged here.
        totalCost += need * ((double) costData.normalCost);
        return lastPrice(totalCost);
    }

    /**
     * Runs metersToCost over zero, negative, typical and extreme distances and discards every
     * result.
     */
    public void howToGetMoneyFromMeters(String costJson) {
        metersToCost(costJson, 0);
        metersToCost(costJson, -1000);
        metersToCost(costJson, Integer.MIN_VALUE);

        metersToCost(costJson, 1000);
        metersToCost(costJson, 3000);
        metersToCost(costJson, 5000);
        metersToCost(costJson, 18215);
        metersToCost(costJson, 30215);
        metersToCost(costJson, 80215);
        metersToCost(costJson, 100000);
        metersToCost(costJson, Integer.MAX_VALUE);
    }
}
