/*
 * Shows the privacy policy as formatted text inside a scrolling layout, with a banner ad and a
 * back button. Everything happens in onCreate. The policy is a fixed HTML string parsed into
 * styled text, so changing the wording means editing that string, not a resource file.
 */
package com.fenlatix.btsfakevideocall;

import android.os.Bundle;
import android.text.Html;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.fenlatix.btsfakevideocall.ads.BannerAds;
import com.fenlatix.btsfakevideocall.utils.TextViewRegular;

public class PrivacyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privacy);

        // Each screen creates its own BannerAds and fills its own lay_adView container, the same
        // way as MainActivity and PermissionActivity.
        BannerAds adsManager = new BannerAds(this);
        FrameLayout lay_adView = findViewById(R.id.lay_adView);
        adsManager.showBannerAd(this, lay_adView);

        TextViewRegular txtData = findViewById(R.id.txtHtml);
        // Html.fromHtml turns the markup into styled text, such as bold headings from the strong
        // tags and paragraph breaks from the p tags. The newlines and indentation inside the Java
        // string are only source formatting, because HTML parsing collapses runs of whitespace
        // into single spaces. The empty HTML comment markers produce no text. The anchor tags
        // become link spans, and the list items become separate lines. The whole policy is a
        // single string literal, so any quote inside it must stay escaped, or the file will not
        // compile.
        txtData.setText(Html.fromHtml("<html><head><body><p>\n    We built this app as\n    a Free app. This SERVICE is provided by\n    we are free of charge and is intended for\n    use as is.\n</p>\n<p>\n    This page is used to inform visitors regarding\n    my policies with the collection, use, and\n    disclosure of Personal Information if anyone decided to use\n    my Service.\n</p>\n<p>\n    If you choose to use my Service, then you agree\n    to the collection and use of information in relation to this\n    policy. The Personal Information that I collect is\n    used for providing and improving the Service.\n    I will not use or share your\n    information with anyone except as described in this Privacy\n    Policy.\n</p>\n<p>\n    The terms used in this Privacy Policy have the same meanings as in our Terms and Conditions,\n    which can be accessed in the application unless specified otherwise in this Privacy Policy.\n</p>\n<p><strong>Information Collection and Use</strong></p>\n<p>\n    For a better experience, while using our Service,\n    I may require you to provide us with certain\n    personally identifiable information. The\n    information that I request will be\n    retained on your device and is not collected by me in any way.\n</p>\n<p>\n    The app does use third party services that may collect\n    information used to identify you.\n</p>\n<div><p>\n    Link to privacy policy of third party service providers\n    used by the app\n</p>\n    <ul>\n        <li><a href=\"https://www.google.com/policies/privacy/\" style=\"color:#E1843A\"\n               target=\"_blank\">Google Play\n            Services</a></li>\n        <li><a href=\"https://support.google.com/admob/answer/6128543?hl=en\"\n               style=\"color:#E1843A\" target=\"_blank\">AdMob</a></li><!----><!----><!----><!---->\n        <!----><!----><!---->\n        <!----><!----><!----><!----><!----></ul>\n</div>\n<p><strong>Log Data</strong></p>\n<p>\n    I want to inform you that whenever\n    you use my Service, in a case of an error in the\n    app I collect data and information (through third\n    party products) on your phone called Log Data. This Log Data\n    may include information such as your device Internet\n    Protocol (\u201cIP\u201d) address, device name, operating system\n    version, the configuration of the app when utilizing\n    my Service, the time and date of your use of the\n    Service, and other statistics.\n</p>\n<p><strong>Cookies</strong></p>\n<p>\n    Cookies are files with a small amount of data that are\n    commonly used as anonymous unique identifiers. These are\n    sent to your browser from the websites that you visit and\n    are stored on your device's internal memory.\n</p>\n<p>\n    This Service does not use these \u201ccookies\u201d explicitly.\n    However, the app may use third party code and libraries that\n    use \u201ccookies\u201d to collect information and improve their\n    services. You have the option to either accept or refuse\n    these cookies and know when a cookie is being sent to your\n    device. If you choose to refuse our cookies, you may not be\n    able to use some portions of this Service.\n</p>\n<p><strong>Service Providers</strong></p>\n<p>\n    I may employ third-party companies\n    and individuals due to the following reasons:\n</p>\n<ul>\n    <li>To facilitate our Service;</li>\n    <li>To provide the Service on our behalf;</li>\n    <li>To perform Service-related services; or</li>\n    <li>To assist us in analyzing how our Service is used.</li>\n</ul>\n<p>\n    I want to inform users of this\n    Service that these third parties have access to your\n    Personal Information. The reason is to perform the tasks\n    assigned to them on our behalf. However, they are obligated\n    not to disclose or use the information for any other\n    purpose.\n</p>\n<p><strong>Security</strong></p>\n<p>\n    I value your trust in providing us\n    your Personal Information, thus we are striving to use\n    commercially acceptable means of protecting it. But remember\n    that no method of transmission over the internet, or method\n    of electronic storage is 100% secure and reliable, and\n    I cannot guarantee its absolute security.\n</p>\n<p><strong>Links to Other Sites</strong></p>\n<p>\n    This Service may contain links to other sites. If you click\n    on a third-party link, you will be directed to that site.\n    Note that these external sites are not operated by\n    me. Therefore, I strongly advise you to\n    review the Privacy Policy of these websites.\n    I have no control over and assume no\n    responsibility for the content, privacy policies, or\n    practices of any third-party sites or services.\n</p>\n<p><strong>Children\u2019s Privacy</strong></p>\n<p>\n    These Services do not address anyone under the age of 13.\n    I do not knowingly collect personally\n    identifiable information from children under 13. In the case\n    I discover that a child under 13 has provided\n    me with personal information,\n    I immediately delete this from our servers. If you\n    are a parent or guardian and you are aware that your child\n    has provided us with personal information, please contact\n    me so that I will be able to do\n    necessary actions.\n</p>\n<p><strong>Changes to This Privacy Policy</strong></p>\n<p>\n    I may update our Privacy Policy from\n    time to time. Thus, you are advised to review this page\n    periodically for any changes. I will\n    notify you of any changes by posting the new Privacy Policy\n    on this page. These changes are effective immediately after\n    they are posted on this page.\n</p></body></html>"));

        AppCompatImageView btn_back = findViewById(R.id.back_button);
        // Uses the normal back handling, which finishes this activity and returns to the screen
        // that opened it.
        btn_back.setOnClickListener(v -> onBackPressed());
    }
}
