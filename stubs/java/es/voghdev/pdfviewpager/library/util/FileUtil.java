// Stand-in for es.voghdev.pdfviewpager (a PDF pager not served by any registry): file names.
package es.voghdev.pdfviewpager.library.util;

public class FileUtil {

    /** The part of the URL after its last '/', without a query. */
    public static String extractFileNameFromURL(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        return query >= 0 ? name.substring(0, query) : name;
    }
}
