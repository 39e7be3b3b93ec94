/*
 * Parses VAST XML text into a VastDto off the main thread and passes the result, together with the
 * header map given at construction, to a parse callback. The XML string is the first execute
 * argument, doInBackground parses it, and onPostExecute delivers it.
 */
package com.dorvero.android.ads.common.vast;

import com.dorvero.android.ads.common.AdController;
import com.dorvero.android.ads.common.vast.dto.VastDto;
import com.dorvero.android.ads.util.BackgroundTask;

import java.util.Map;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class VastParserTask extends BackgroundTask {

    private AdController.ParseCallback parseListener;

    private Map<String, String> params;

    public VastParserTask(AdController.ParseCallback callback, Map<String, String> headerValues) {
        this.parseListener = callback;
        this.params = headerValues;

    }

    /**
     * This method will parse Xml and return its data in VastDTO.
     * @param xml xml
     * @return VastDTO
     */
    private static VastDto parse(final String... xml) {

        Serializer serializer = new Persister();
        VastDto document = null;
        try {
            // Surrounding whitespace is trimmed first; the false argument makes the read
            // non-strict, so unmapped elements are skipped. Any exception is printed and null is
            // returned.
            document = serializer.read(VastDto.class, xml[0].trim(), false);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return document;
    }

    @Override
    protected final Object doInBackground(final Object[] xml) {
        return parse((String) xml[0]);
    }

    @Override
    protected final void onPostExecute(final Object vast) {
        VastDto vastObject = (VastDto) vast;
        // vastObject is null when parsing failed; the callback receives it unchanged.
        parseListener.onParseComplete(vastObject, params);
    }
}
