// Stand-in for es.voghdev.pdfviewpager (a PDF pager not served by any registry): what a download
// of the PDF reports.
package es.voghdev.pdfviewpager.library.remote;

public interface DownloadFile {

    interface Listener {
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
