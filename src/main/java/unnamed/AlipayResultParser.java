package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AlipayResultParser {
    /**
     * 单独解析支付宝字段
     * 例如: resultStatus={8000};memo={};result={extendInfo={"smartPay":"{\"tradeStatus\":\"1\"}"}}
     */
    public static String extractField(String str, String key) {
        try {
            // 正则表达式：匹配字段名（前面是开头或;）
            String regex = "(^|;)" + key + "=\\{([\\s\\S]*?)\\}(?=;|$)";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(str);
            if (matcher.find()) {
                String value = matcher.group(2); // 提取{}内的内容
                return value;
            }
        } catch (Throwable e) {
            Logger3.log(e);
        }
        // Returned both when the key is not found and when matching throws.
        return "?";
    }

    /**
     * 拼装用户取消的操作
     */
    public static Map<String, String> defaultResult() {
        // The status and memo both come from the CANCELED entry of the SDK type.
        com.alipay.sdk.m.j.c resultStatus = com.alipay.sdk.m.j.c.b(com.alipay.sdk.m.j.c.CANCELED.b());
        Map<String, String> reuslt = new HashMap<String, String>();
        reuslt.put("resultStatus", Integer.toString(resultStatus.b()));
        reuslt.put("memo", resultStatus.a());
        reuslt.put("result", ""); // 此处是字符串不是{}
        return reuslt;
    }

    public static Map<String, String> parseResultSafe(RequestSession session, String rawResult) {
        // Assigned first, so any throw inside parseResult, such as a segment without "={", leaves
        // the cancel map as the result.
        Map<String, String> result = defaultResult();
        try {
            result = parseResult(rawResult);
        } catch (Throwable e) {
            ErrorLogger.logException(session, "biz", "FormatResultEx", e);
        }
        return result;
    }

    /**
     * 解析支付宝返回的字符串格式为Map。如：result={...}
     */
    public static Map<String, String> parseResult(String rawResult) {
        String[] resultStatus = rawResult.split(";");
        Map<String, String> resultMap = new HashMap<String, String>();
        for (String resultStatu : resultStatus) {
            // The key is the text before the first "={". For "memo={ok}" the key is memo.
            String result = resultStatu.substring(0, resultStatu.indexOf("={"));
            String value = extractValue(resultStatu, result);
            resultMap.put(result, value);
        }
        return resultMap;
    }

    public static String extractValue(String quest, String key) {
        key += "={";
        // The value runs from just after key+"={" to the segment's last "}", so nested braces stay
        // inside it.
        return quest.substring(quest.indexOf(key) + key.length(), quest.lastIndexOf("}"));
    }
}
