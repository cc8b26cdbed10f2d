// Stand-in for the Sina Weibo SDK's request parameters (relocated package).
package oauth;

import java.util.LinkedHashMap;
import java.util.Map;

public class OAuthParams {
    private final Map<String, String> values = new LinkedHashMap<>();

    public void add(String key, String value) {
        values.put(key, value);
    }

    public String getValue(String key) {
        return values.get(key);
    }
}
