// Stand-in for iFlytek MSC speech evaluation (com.iflytek.cloud, an SDK from iFlytek's own site,
// not served from Maven Central; its cloud service is not reached): the result XML.
package com.iflytek.cloud;

public class EvaluatorResult {

    private final String result;

    public EvaluatorResult(String result) {
        this.result = result;
    }

    public String getResultString() {
        return result;
    }
}
