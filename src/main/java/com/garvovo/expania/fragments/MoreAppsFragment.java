/*
 * Shows a list of other apps that is downloaded as XML from a remote feed. onCreateView sets up
 * the host activity's header and, if the device is online, starts BackProcess. BackProcess is an
 * AsyncTask that streams the XML through MySAXParser on a background thread. Its onPostExecute
 * then installs AppListAdapter, which binds rows from moreAppDataList and opens a row's URL when
 * it is tapped. Pull-to-refresh runs the same fetch again. moreAppDataList is replaced only when a
 * parse yields a list, so a failed refresh keeps the earlier contents on screen.
 */
package com.garvovo.expania.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.garvovo.expania.R;
import com.garvovo.expania.activities.BaseFragmentActivity;
import com.garvovo.expania.commons.EventType;
import com.garvovo.expania.parsers.MoreAppParser;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class MoreAppsFragment extends Fragment implements View.OnClickListener {
    public BaseFragmentActivity mActivity;
    public View rootView;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private List<MoreAppParser> moreAppDataList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_more_app, container, false);

        // The cast requires the host to be a BaseFragmentActivity; the calls below configure that
        // activity's shared header so only the left back button is visible and the add button is
        // removed.
        mActivity = (BaseFragmentActivity) getActivity();
        mActivity.setHeaderTitle(R.string.title_more_apps);
        mActivity.setFirebaseScreenLogEvent(EventType.SETTING_MORE_APP_FRAGMENT);
        mActivity.setLeft1Button(View.VISIBLE, R.drawable.icon_header_back_arrow, view -> mActivity.onBackPressed());
        mActivity.setLeft2Button(View.INVISIBLE, 0, null);
        mActivity.setRight1Button(View.INVISIBLE, 0, null);
        mActivity.setRight2Button(View.INVISIBLE, 0, null);
        mActivity.showAddButton(View.GONE, null);

        // Widgets must be looked up first, because registerOnClick uses mSwipeRefreshLayout.
        getWidgetReference(rootView);
        registerOnClick();
        // When offline, no task starts and only a dialog appears, so the list stays empty until a
        // later refresh.
        if (mActivity.getCommonMethod().isOnline(mActivity)) {
            BackProcess process = new BackProcess();
            process.execute("");
        } else {
            mActivity.getAppAlertDialog().showDialog(getString(R.string.validation_no_internet), true);
        }

        return rootView;
    }

    private void getWidgetReference(View rootView) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.f_more_apps_swiperefereshlayout);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.f_more_apps_recyclerview);
        //apply andimaiton
        mActivity.setBehaviorAnimation(mRecyclerView);
    }

    private void registerOnClick() {
        mSwipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(mActivity, R.color.colorPrimary),
                ContextCompat.getColor(mActivity, R.color.colorAccent),
                ContextCompat.getColor(mActivity, R.color.colorPrimary));

        // The gesture's spinner is cleared at once; onPreExecute turns it back on only if a
        // download actually starts, so offline it stays off.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            mSwipeRefreshLayout.setRefreshing(false);
            if (mActivity.getCommonMethod().isOnline(mActivity)) {
                BackProcess process = new BackProcess();
                process.execute("");
            } else {
                mActivity.getAppAlertDialog().showDialog(getString(R.string.validation_no_internet), true);
            }
        });
    }


    public class BackProcess extends AsyncTask<String, Void, Void> {

        /**
         * Assigned on the background thread only when parsing finishes without an exception;
         * otherwise it stays null, and onPostExecute then keeps the previous list.
         */
        private List<MoreAppParser> mLoadedList;

        @Override
        protected void onPreExecute() {

            // Runs on the main thread before doInBackground, so the spinner shows for the whole
            // download.
            mSwipeRefreshLayout.setRefreshing(true);
        }

        @Override
        protected Void doInBackground(String... arg0) {

            try {
                /* Get a SAXParser from the SAXPArserFactory. */
                SAXParserFactory spf = SAXParserFactory.newInstance();
                SAXParser sp = spf.newSAXParser();

                /* Get the XMLReader of the SAXParser we created. */
                XMLReader xr = sp.getXMLReader();
                // Do not resolve external entities from the downloaded document
                try {
                    // A parser that does not support one of these features throws SAXException,
                    // which is swallowed so parsing still goes ahead with the parser's defaults.
                    xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (SAXException ignored) {
                }
                /* Create a new ContentHandler and apply it to the XML-Reader */
                URL sourceUrl = new URL("https://more-apps-service.example/webapi/more_apps.xml");

                MySAXParser mySAXParser = new MySAXParser();
                xr.setContentHandler(mySAXParser);

                // openStream blocks on the network, which is why this runs in doInBackground; the
                // finally block closes the stream even when parse throws.
                InputStream inputStream = sourceUrl.openStream();
                try {
                    xr.parse(new InputSource(inputStream));
                } finally {
                    inputStream.close();
                }
                // mAppList is still null if the document had no apps element, and in that case the
                // old list is kept.
                mLoadedList = mySAXParser.mAppList;
            } catch (Exception e) {
                System.out.println("XML Parsing Exception = " + e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(final Void unused) {
            mSwipeRefreshLayout.setRefreshing(false);
            if (mLoadedList != null) {
                moreAppDataList = mLoadedList;
            }
            // A new adapter is installed only when there is at least one entry.
            if (moreAppDataList != null && moreAppDataList.size() > 0) {
                loadAppList();
            }

            super.onPostExecute(unused);
        }
    }

    /**
     * startElement clears the text buffer and marks that text may be collected, and characters
     * appends to it. endElement stops collection and copies the buffer into the current entry
     * according to the tag. Tag names are matched on localName, ignoring case.
     */
    public class MySAXParser extends DefaultHandler {

        MoreAppParser moreAppData;
        List<MoreAppParser> mAppList;
        String mStringCurrentTag = "";
        String mStringCurrentValue = "";
        boolean currentElement = false;

        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {
            if (currentElement) {
                // SAX may deliver one text node in several calls, so the chunks are concatenated;
                // "Photo Editor" could arrive as "Photo " and then "Editor".
                mStringCurrentValue += new String(ch, start, length);
            }
            super.characters(ch, start, length);
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            // Clearing the flag keeps whitespace between a closing tag and the next opening tag
            // out of the buffer.
            currentElement = false;
            /** set value */
            if (localName.equalsIgnoreCase("title")) {
                moreAppData.setTitle(mStringCurrentValue);
            } else if (localName.equalsIgnoreCase("description")) {
                moreAppData.setDescription(mStringCurrentValue);
            } else if (localName.equalsIgnoreCase("image")) {
                moreAppData.setImage(mStringCurrentValue);
            } else if (localName.equalsIgnoreCase("url_android")) {
                moreAppData.setUrl(mStringCurrentValue);
            } else if (localName.equalsIgnoreCase("product") && moreAppData.getUrl() != null && !moreAppData.getUrl().contains(mActivity.getPackageName())) {
                mAppList.add(moreAppData);
            }
            super.endElement(uri, localName, qName);
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes)
                throws SAXException {
            currentElement = true;
            mStringCurrentTag = localName;
            mStringCurrentValue = "";
            /** Start */
            if (localName.equalsIgnoreCase("apps")) {
                // apps starts a fresh list, and each product starts a new entry that the following
                // field tags fill in.
                mAppList = new ArrayList<>();
            } else if (mStringCurrentTag.equalsIgnoreCase("product")) {
                moreAppData = new MoreAppParser();
            }
            super.startElement(uri, localName, qName, attributes);
        }
    }

    public void loadAppList() {
        // Called after each successful load, so the adapter is rebuilt and replaced every time.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setHasFixedSize(true);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        mRecyclerView.setItemAnimator(itemAnimator);

        AppListAdapter appListAdapter = new AppListAdapter();
        mRecyclerView.setAdapter(appListAdapter);
    }

    /**
     * Row taps are handled by MyViewHolder instead.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Adapter
     */
    public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.MyViewHolder> {

        /**
         * RecyclerView.Adapter
         */

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_more_apps, viewGroup, false);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull AppListAdapter.MyViewHolder myViewHolder, int i) {
            // Rows read the shared moreAppDataList field by position.
            myViewHolder.mTextViewTitle.setText(moreAppDataList.get(i).getTitle());
            myViewHolder.mTextViewDescription.setText(moreAppDataList.get(i).getDescription());
            // Glide fetches the image URL asynchronously and shows the placeholder until the image
            // arrives.
            Glide.with(mActivity)
                    .load(moreAppDataList.get(i).getImage())
                    .fitCenter()
                    .placeholder(R.drawable.icon_image_place_holder)
                    .into(myViewHolder.mImageViewAppIcon);


        }

        @Override
        public int getItemCount() {

            // The adapter is set only after moreAppDataList is non-null and non-empty.
            return moreAppDataList.size();
        }

        /**
         * View Holder
         */
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView mTextViewTitle, mTextViewDescription;
            ImageView mImageViewAppIcon;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                // The whole row is clickable, not just its text or icon.
                itemView.setOnClickListener(this);
                mTextViewTitle = (TextView) itemView.findViewById(R.id.row_more_app_list_textview_name);
                mTextViewDescription = (TextView) itemView.findViewById(R.id.row_contact_list_textview_phone);
                mImageViewAppIcon = (ImageView) itemView.findViewById(R.id.row_more_app_list_image_dp);
            }

            @Override
            public void onClick(View view) {
                Intent playStoreIntent = new Intent(Intent.ACTION_VIEW);
                // Uses the holder's current adapter position; the URL is non-null because the
                // parser drops products without one, and ACTION_VIEW lets the system choose an app
                // to open it.
                playStoreIntent.setData(Uri.parse(moreAppDataList.get(getAdapterPosition()).getUrl()));
                startActivity(playStoreIntent);
            }
        }
    }
}
