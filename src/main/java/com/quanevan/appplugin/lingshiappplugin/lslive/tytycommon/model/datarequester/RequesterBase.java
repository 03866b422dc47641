package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.datarequester;

import android.content.Context;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;

import java.util.List;

/**
 * Base of the paged requesters that read one service response per page. Subclasses say where the
 * items are in the response; responseTo hands them to a receiver, or the error when the request
 * failed (shown through the context).
 */
public abstract class RequesterBase<RESPONSE extends ServiceResponse, DATATYPE> {
    protected Context mContext;

    protected RequesterBase(Context context, String loadingMessage) {
        mContext = context;
    }

    protected abstract List<DATATYPE> getData(RESPONSE returnValue);

    protected onServiceListener<RESPONSE> responseTo(final iArrayDataReceiver<DATATYPE> receiver) {
        return (returnValue, ex) -> {
            if (ServiceUtils.checkRequestServiceResponse(mContext, returnValue, ex)) {
                receiver.receiveArray(getData(returnValue), null);
            } else {
                receiver.receiveArray(null, new LSError(returnValue, ex));
            }
        };
    }
}
