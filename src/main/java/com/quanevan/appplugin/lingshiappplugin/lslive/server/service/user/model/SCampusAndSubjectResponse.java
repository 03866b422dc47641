/*
 * Carries a list of campuses from a service response and finds a subject by instId across the
 * course list of each campus. findSubject returns the first match in list order, or null for an
 * empty or null id, a null list, or no match.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;

import java.io.Serializable;
import java.util.List;

public class SCampusAndSubjectResponse extends ServiceResponse implements Serializable {

    public List<SCampus> data;

    public SSubject findSubject(String instanceId) {
        if (TextUtils.isEmpty(instanceId))
            return null;

        if (data != null) {
            for (SCampus c : data) {
                if (c.courses != null) {
                    for (SSubject s : c.courses) {
                        if (instanceId.equals(s.instId))
                            return s;
                    }
                }

            }
        }
        return null;
    }

}
