/*
 * Settings screen with six controls. onViewCreated wires each control to its own
 * SettingsClickListener, and an int code decides what a click does: send a feedback email through
 * a chooser, open a store or web page with ACTION_VIEW, or share a text link built from this app's
 * package name. View lookups go through a per-fragment cache that is filled lazily from getView()
 * and emptied in onDestroyView, so lookups only resolve while the view hierarchy exists.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import app.view.ids.ViewIds;

import com.galvarix.mbitmaster.R;

import java.util.HashMap;

public final class SettingsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_settings, container, false);
    }


    /**
     * One listener class serves every control. The codes wired in onViewCreated are 0 feedback, 1
     * rate, 2 share, 3 policy, 4 check update and 5 install, and every branch casts owner to
     * SettingsFragment.
     */
    public static final class SettingsClickListener implements android.view.View.OnClickListener {
        public final int type;
        /**
         * Typed Object but cast to SettingsFragment on every click, so any other owner type fails
         * with ClassCastException when clicked.
         */
        public final Object owner;

        public SettingsClickListener(int type, Object owner) {
            this.type = type;
            this.owner = owner;
        }

        @Override
        public final void onClick(android.view.View view) {
            switch(this.type){
            	case 0:{
		
		            try {
		                		            // ACTION_SENDTO with a bare mailto: URI narrows
		                		            // resolution to email handlers. The recipient, CC and
		                		            // subject travel as extras instead of in the URI.
		                		            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
		
		            emailIntent.setData(Uri.parse(
		                "mailto:"));

		            // EXTRA_EMAIL expects a String array, so the single address from resources
		            // goes into a one-element array.
		            String[] recipients = new String[0x1];

                SettingsFragment toFragment = (SettingsFragment) this.owner;
                    recipients[0] = toFragment.getResources().getString(R.string.feedback_email);
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);

            SettingsFragment ccFragment = (SettingsFragment) this.owner;
                    // CC carries the same resource address as the recipient.
                    emailIntent.putExtra(Intent.EXTRA_CC, new String[]{ccFragment.getResources().getString(R.string.feedback_email)});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT,
		                "Feedback About WhatsApp Stickers Version:7");

                    SettingsFragment hostFragment = (SettingsFragment) this.owner;
                    Activity activity = hostFragment.getActivity();
                    // getActivity() is null once the fragment is detached. The package manager is
                    // needed for the resolve check below, so an explicit NullPointerException is
                    // thrown instead.
                    if (activity == null) {
                        throw new NullPointerException();
                    }

                    // If no installed app handles mailto:, resolveActivity returns null and the
                    // click does nothing instead of opening an empty chooser.
                    if (emailIntent.resolveActivity(activity.getPackageManager()) != null)
                        ((SettingsFragment) this.owner).startActivity(Intent.createChooser(
                            emailIntent, "Send mail"));
		        } catch (ActivityNotFoundException e) {
		            e.printStackTrace();
		        }
		
				break;
			}
			// Opens the store details page. Any failure, including a missing viewer app, is only
			// printed.
			case 1:{
		
		            try {
                SettingsFragment fragment = (SettingsFragment) this.owner;
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
		                "https://play.google.com/store/apps/details?id=com.example.mbitmaster")));
		        } catch (NullPointerException e) {
		            e.printStackTrace();
		        } catch (Exception e) {
		            e.printStackTrace();
		        }
		
				break;
			}
			// Share text is the base store URL plus the runtime package name. For package "a.b",
			// the text ends in "id=a.b".
			case 2:{
		        try 
		        {	String sAux = "http://play.google.com/store/apps/details?id=";
                    SettingsFragment fragment = (SettingsFragment) this.owner;
                    Context context = fragment.getContext();
                    // getContext() is null when the fragment is detached. The package name cannot
                    // be read then, so this throws before any intent is built.
                    if (context == null) {
                        throw new NullPointerException();
                    }

                    sAux = sAux + context.getPackageName();
		            Intent i = new Intent();
		            i.setAction(Intent.ACTION_SEND);
		            i.putExtra(Intent.EXTRA_TEXT, sAux);
		            // The text/plain type offers every plain-text share target. The intent is
		            // started directly, with no chooser.
		            i.setType("text/plain");
                    ((SettingsFragment) this.owner).startActivity(i);
		        }
		        catch(ActivityNotFoundException e)
		        { 
		            e.printStackTrace();
		        }
		   
				break;
			}
			// Opens the privacy policy page in whatever app handles the https URI. Failures are
			// printed and the click is otherwise ignored.
			case 3:{
				
				            try {
				                SettingsFragment fragment = (SettingsFragment) this.owner;
				                fragment.startActivity(new Intent(
					                Intent.ACTION_VIEW,
					                Uri.parse(
						                "https://privacy-policy.example/home")));
				            } catch (NullPointerException e) {
				                e.printStackTrace();
				            } catch (Exception e) {
				                e.printStackTrace();
				            }
				
		        break;
			}
			// Uses the same store URL as case 1.
			case 4:{
		
							        try {
				            SettingsFragment fragment = (SettingsFragment) this.owner;
				                fragment.startActivity(new Intent(
				                        Intent.ACTION_VIEW,
				                        Uri.parse(
				                            "https://play.google.com/store/apps/details?id=com.example.mbitmaster")));
				        } catch (NullPointerException e) {
				            e.printStackTrace();
				        } catch (Exception e) {
				            e.printStackTrace();
				        }
		            break;
			}

			// Opens the store page for a different package than cases 1 and 4.
			case 5:{
				
				            try {
				                SettingsFragment fragment = (SettingsFragment) this.owner;
				                fragment.startActivity(new Intent(
					                Intent.ACTION_VIEW,
					                Uri.parse(
						                "https://play.google.com/store/apps/details?id=com.example.statussaver")));
				            } catch (NullPointerException e) {
				                e.printStackTrace();
				            } catch (Exception e) {
				                e.printStackTrace();
				            }
				
				break;
			}
			// Codes other than 0–5 throw NullPointerException. onViewCreated creates only 0–5.
			default:
				throw null;
		}
	}
	}



    /**
     * Runs after onCreateView has returned the inflated layout, so getView() is set and the cached
     * lookups below find their views.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        AppCompatTextView appCompatTextView = (AppCompatTextView) findCachedViewById(ViewIds.txt_version);
        // The version label is a fixed string and is not read from package info.
        appCompatTextView.setText("Version: 7");
        ((LinearLayout) findCachedViewById(ViewIds.btn_feedback)).setOnClickListener(new SettingsClickListener(0, this));
        ((LinearLayout) findCachedViewById(ViewIds.btn_rate_us)).setOnClickListener(new SettingsClickListener(1, this));
        ((LinearLayout) findCachedViewById(ViewIds.btn_share)).setOnClickListener(new SettingsClickListener(2, this));
        ((LinearLayout) findCachedViewById(ViewIds.btn_policy)).setOnClickListener(new SettingsClickListener(3, this));
        ((LinearLayout) findCachedViewById(ViewIds.btn_check_update)).setOnClickListener(new SettingsClickListener(4, this));
        ((AppCompatButton) findCachedViewById(ViewIds.btn_install)).setOnClickListener(new SettingsClickListener(5, this));
    }

    /**
     * Raw map from boxed view id to View. It survives until onDestroyView clears it.
     */
    public HashMap viewCache;

    /**
     * Returns the cached view for id, or finds it under the root view and caches it. Returns null
     * before the view exists. A null from findViewById is stored, but it reads as absent and is
     * looked up again next time.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing stops views from a destroyed hierarchy being returned after the view is
        // recreated.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

}
