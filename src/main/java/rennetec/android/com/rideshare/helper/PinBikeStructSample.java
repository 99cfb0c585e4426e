/*
 * Holds a fixed sample server response as a JSON string. It has a success flag, a message code and
 * message, and a result with a costStruct. The costStruct holds a first cost with a minimum-cost
 * flag, minimum cost and distance limit, a normal per-km cost, and a blockCost list of per-km
 * costs with distance limits keyed by checkIndex. The result also carries a deepLink template
 * whose query values are @-prefixed placeholders.
 */
package rennetec.android.com.rideshare.helper;

public class PinBikeStructSample {
    /**
     * Apart from success, messageCode and checkIndex, the values are quoted strings (for example
     * "10000" and "true"), so a parser reading this sample must convert them from text.
     */
    public static  String jsonString = "{\n" +
            "  \"success\": true,\n" +
            "  \"messageCode\": 1,\n" +
            "  \"message\": \"message\",\n" +
            "  \"result\": {\n" +
            "    \"costStruct\": {\n" +
            "      \"firstCost\": {\n" +
            "        \"haveMinCost\": \"true\",\n" +
            "        \"minCost\": \"10000\",\n" +
            "        \"distanceLimit\": \"2\"\n" +
            "      },\n" +
            "      \"normalCost\": {\n" +
            "        \"costPerKm\": \"1000\"\n" +
            "      },\n" +
            "      \"blockCost\": [\n" +
            "        {\n" +
            "          \"checkIndex\": 1,\n" +
            "          \"costPerKm\": \"3000\",\n" +
            "          \"distanceLimit\": \"5\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"checkIndex\": 2,\n" +
            "          \"costPerKm\": \"2000\",\n" +
            "          \"distanceLimit\": \"10\"\n" +
            "        }\n" +
            "      ]\n" +
            "    },\n" +
            "    \"deepLink\": \"http://deeplink.me/sample.example/params?facebookId=@fb&eventId=@eventId&eventCover=@eventCover&eventLat=@eventLat&eventLng=@eventLng&eventName=@eventName&eventAddress=@eventAddress\"\n" +
            "  }\n" +
            "}";
}
