/*
 * Handles incoming broadcasts. For the install-referrer action, it decodes the referrer extra,
 * splits it into query parameters and submits them with the package name as a referrer event. For
 * the custom broadcast action, it passes the intent to the command manager. Before either, it
 * initialises the agent from the application context if that has not happened yet. The decoded
 * referrer is then pushed to a shared static observable.
 */
package com.greedygame.android.agent;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.greedygame.android.constants.RequestConstants;
import com.greedygame.android.constants.SDKConstants;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.managers.BroadcastCommandManager;
import com.greedygame.android.network.RequestParams;
import com.greedygame.android.network.requests.EventRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Observable;
import java.util.Set;

@SuppressLint("NewApi")
public class GreedyRefReceiver extends BroadcastReceiver {

    final private static ObservableChanged mObservable = new ObservableChanged();

    /**
     * hasChanged always returns true so notifyObservers delivers without a prior setChanged call,
     * which Observable keeps protected.
     */
    private static class ObservableChanged extends Observable {
        @Override
        public boolean hasChanged() {
            return true;
        }
    }

    public GreedyRefReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null) {
            Logger.getLogger().i("[1.1.0] Referrer Intent null");
            return;
        }

        Logger.getLogger().i("[1.1.0] Broadcast Received "+intent.getAction() + " from " + context.getPackageName());

        // This runs before dispatch so the agent is initialised before either handler below uses
        // it.
        if(!GreedyGameAgent.isInitialised) {
            GreedyGameAgent.refInstall(context.getApplicationContext());
        }

        if ("com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) {
            handleRefInstall(intent);
        }else if("com.greedygame.broadcast".equalsIgnoreCase(intent.getAction())){
            BroadcastCommandManager.getInstance().processAction(intent);
        }
    }

    private void handleRefInstall(Intent intent){
        RequestParams refObject = new RequestParams();
        String referrermyterString = intent.getStringExtra("referrer");
        if (referrermyterString != null) {
            String uuid = null;
            try {
                uuid = URLDecoder.decode(referrermyterString, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                Logger.getLogger().e("[1.1.1] Referrer decode error : " + e.toString(), e);
            }
            if (uuid != null) {
                try {
                    Logger.getLogger().i("[1.1.2] ref " + uuid);
                    // The decoded text is placed after referrer= in a URL so Uri can split it into
                    // pairs. For example, decoded 'a=1&b=2' gives the query 'referrer=a=1&b=2',
                    // yielding referrer='a=1' and b='2'.
                    Uri uri = Uri.parse(RequestConstants.getApiBase() + "?referrer=" + uuid);
                    Set<String> uriParams = uri.getQueryParameterNames();
                    for (String uriParam : uriParams) {
                        String uriValue = uri.getQueryParameter(uriParam);
                        refObject.set(uriParam, uriValue);
                        Logger.getLogger().i("[1.1.3] Key= " + uriParam + ", value= " + uriValue);
                    }
                } catch (Exception e) {
                    Logger.getLogger().e("[1.1.2] Referrer key error : ", e);
                }
            }
            // The event is still sent when decoding failed and uuid is null; it then carries only
            // the package name.
            refObject.set("package_name", SDKConstants.getInstance().getPackageName());
            EventRequest eventRequest = new EventRequest(RequestConstants.EventType.GG_REFFERER);
            eventRequest.addRequestParams(refObject);
            eventRequest.submit();
            // Observers receive null if decoding failed.
            mObservable.notifyObservers(uuid);
        }
    }

}
