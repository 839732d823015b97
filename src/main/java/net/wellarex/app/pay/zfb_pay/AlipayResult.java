/*
 * Splits PayTask.pay's raw text into resultStatus, memo and result, and exposes resultStatus and
 * result through getters. A key missing from the text leaves its field null.
 */
package net.wellarex.app.pay.zfb_pay;

import android.text.TextUtils;

/**
 * The result text PayTask.pay returns, in the form resultStatus={..};memo={..};result={..}.
 */
public class AlipayResult {
    private String resultStatus;
    private String memo;
    private String result;

    public AlipayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            // Empty or null input leaves all three fields null.
            return;
        }
        // Splits only before a known key, so a ";" inside a value stays in that value.
        String[] resultParams = rawResult.split(";(?=(resultStatus|memo|result)=\\{)");
        for (String resultParam : resultParams) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            }
            if (resultParam.startsWith("memo")) {
                memo = getValue(resultParam, "memo");
            }
            // The "=" is needed because "resultStatus" also starts with "result". Without it, the
            // status part would overwrite result.
            if (resultParam.startsWith("result=")) {
                result = getValue(resultParam, "result");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        // Takes the text between "key={" and the last "}" of the part. For example, "memo={ok}"
        // gives "ok".
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
