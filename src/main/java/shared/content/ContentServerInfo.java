/*
 * Holds a fixed catalog of content pages (intro pages, tab pages and setup splash pages) as public
 * static final instances, each with an id, a content id holding the page path, a width, a height
 * and adjust-height and popup flags. During class loading the field initializers build the
 * instances in source order, csInfoMap is created, and then the static block uses reflection to
 * put every public static final field of this type into the map, keyed by content id.
 * getContentServerInfo answers lookups from that map, so its contents are fixed once
 * initialization ends.
 */
package shared.content;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class ContentServerInfo {

    // Tab sizes
    static final String INTRO_HEIGHT = "640";
    /**
     * Heights stay strings and are handed back unchanged by getHeightAsString; most intro pages
     * use INTRO_HEIGHT, tab pages use SIDEBAR_HEIGHT, and setup splash pages mostly use
     * DIAGRAM_HEIGHT, with FAQ_HEIGHT for their companion FAQ pages.
     */
    static final String SIDEBAR_HEIGHT = "40";
    static final String DIAGRAM_HEIGHT = "165";
    static final String FAQ_HEIGHT = "340";
    static final String SETUP_HEIGHT = "60";

    // ContentServer intro pages.
    public static final ContentServerInfo HomeMessage = new ContentServerInfo("HomeMessage", "/home/home.jsp", null, SIDEBAR_HEIGHT);
    /**
     * Arguments are (id, contentId, width, height): the path becomes the lookup key, and the null
     * width makes getWidthAsString return 100%.
     */
    public static final ContentServerInfo AccountIntro = new ContentServerInfo("AccountIntro", "/p/account/AccountIntro", null, INTRO_HEIGHT);
    public static final ContentServerInfo CampaignIntro = new ContentServerInfo("CampaignIntro", "/p/camp/CampaignIntro.jsp", null, INTRO_HEIGHT);
    public static final ContentServerInfo CaseIntro = new ContentServerInfo("CaseIntro", "/p/case/CaseIntro.jsp", null, INTRO_HEIGHT);
    public static final ContentServerInfo ContactIntro = new ContentServerInfo("ContactIntro", "/p/contact/ContactIntro.jsp", null, INTRO_HEIGHT);
    public static final ContentServerInfo ContractIntro = new ContentServerInfo("ContractIntro", "/p/contract/ContractIntro.jsp", null, INTRO_HEIGHT);
    public static final ContentServerInfo DashboardIntro = new ContentServerInfo("DashboardIntro", "/p/dash/DashboardIntro.jsp", null, INTRO_HEIGHT);
    public static final ContentServerInfo DocumentIntro = new ContentServerInfo("DocumentIntro", "/p/doc/DocumentIntro.jsp", null, INTRO_HEIGHT);
    public static final ContentServerInfo ForecastIntro = new ContentServerInfo("ForecastIntro", "/p/fct/RevenueForecaseIntro.jsp", null, INTRO_HEIGHT);
    public static final ContentServerInfo LeadIntro = new ContentServerInfo("LeadIntro", "/p/lead/LeadIntro.jsp", null, INTRO_HEIGHT);
    public static final ContentServerInfo OpportunityIntro = new ContentServerInfo("OpportunityIntro","/p/opp/OportunityIntro.jsp", null, INTRO_HEIGHT);
    public static final ContentServerInfo ProductIntro = new ContentServerInfo("ProductIntro", "/p/prod/Product2Intro.jsp", null, INTRO_HEIGHT);
    public static final ContentServerInfo ReportIntro = new ContentServerInfo("ReportIntro", "/p/report/ReportIntro.jsp", null, INTRO_HEIGHT);
    public static final ContentServerInfo SolutionIntro = new ContentServerInfo("SolutionIntro", "/p/sol/SolutionIntro.jsp", null, INTRO_HEIGHT);
    public static final ContentServerInfo PortalIntro = new ContentServerInfo("PortalIntro", "/ui/portal/PortalSplash", null, INTRO_HEIGHT);
    
    // ContentServer tab pages.
    public static final ContentServerInfo Account = new ContentServerInfo("Account", "/001/o", null, SIDEBAR_HEIGHT);
    /**
     * Tab entries are keyed by the path that opens the tab, so getContentServerInfo("/001/o")
     * returns Account.
     */
    public static final ContentServerInfo Campaign = new ContentServerInfo("Campaign", "/701/o", null, SIDEBAR_HEIGHT);
    public static final ContentServerInfo Case = new ContentServerInfo("Case", "/500/o", null, SIDEBAR_HEIGHT);
    public static final ContentServerInfo Contact = new ContentServerInfo("Contact", "/003/o", null, SIDEBAR_HEIGHT);
    public static final ContentServerInfo Contract = new ContentServerInfo("Contract", "/800/o", null, SIDEBAR_HEIGHT);
    public static final ContentServerInfo Document = new ContentServerInfo("Document", "/doc/document_overview.jsp", null, SIDEBAR_HEIGHT);
    public static final ContentServerInfo Forecast = new ContentServerInfo("Forecast", "/fct/forecast_overview.jsp", null, SIDEBAR_HEIGHT);
    public static final ContentServerInfo Lead = new ContentServerInfo("Lead", "/00Q/o", null, SIDEBAR_HEIGHT);
    public static final ContentServerInfo Opportunity = new ContentServerInfo("Opportunity", "/006/o", null, SIDEBAR_HEIGHT);
    public static final ContentServerInfo Product = new ContentServerInfo("Product", "/01t/o", null, SIDEBAR_HEIGHT);
    public static final ContentServerInfo Solution = new ContentServerInfo("Solution", "/501/o", null, SIDEBAR_HEIGHT);
    public static final ContentServerInfo Dashboard = new ContentServerInfo("Dashboard", "/01Z/o", null, SIDEBAR_HEIGHT);
    public static final ContentServerInfo Report = new ContentServerInfo("Report", "Report", null, SIDEBAR_HEIGHT);

    // ContentServer Setup-related pages.
    public static final ContentServerInfo SetupPersonal = new ContentServerInfo("", "/ui/setup/Setup.jsp", null, SETUP_HEIGHT);
    /**
     * Most splash pages ending in _1.jsp have a partner ending in _2.jsp with FAQ_HEIGHT; their
     * content ids differ, so each is registered on its own.
     */
    public static final ContentServerInfo SetupLeadCapture  = new ContentServerInfo("SetupLeadCapture", "/lead/leadcapture_1.jsp", null, DIAGRAM_HEIGHT);
    public static final ContentServerInfo SetupLeadCaptureFAQ  = new ContentServerInfo("SetupLeadCaptureFAQ", "/lead/leadcapture_2.jsp", null, FAQ_HEIGHT);
    public static final ContentServerInfo SetupCaseCapture  = new ContentServerInfo("SetupCaseCapture", "/cases/casecapture_1.jsp", null, DIAGRAM_HEIGHT);
    public static final ContentServerInfo SetupCaseCaptureFAQ  = new ContentServerInfo("SetupCaseCaptureFAQ", "/cases/casecapture_2.jsp", null, FAQ_HEIGHT);
    public static final ContentServerInfo SetupMyImport  = new ContentServerInfo("SetupMyImport", "/setup/imp/myimport_welcome_1.jsp", null, DIAGRAM_HEIGHT);
    public static final ContentServerInfo SetupMyImportFAQ  = new ContentServerInfo("SetupMyImportFAQ", "/setup/imp/myimport_welcome_2.jsp", null, FAQ_HEIGHT);
    public static final ContentServerInfo SetupOrgImport  = new ContentServerInfo("SetupMyImportFAQ", "/setup/imp/orgimport_welcome_1.jsp", null, DIAGRAM_HEIGHT);
    public static final ContentServerInfo SetupOrgImportFAQ  = new ContentServerInfo("SetupOrgImportFAQ", "/setup/imp/orgimport_welcome_2.jsp", null, FAQ_HEIGHT);
    public static final ContentServerInfo SetupLeadImport  = new ContentServerInfo("SetupLeadImport", "/lead/leadImportWelcome_1.jsp", null, DIAGRAM_HEIGHT);
    public static final ContentServerInfo SetupLeadImportFAQ  = new ContentServerInfo("SetupLeadImportFAQ", "/lead/leadImportWelcome_2.jsp", null, FAQ_HEIGHT);
    public static final ContentServerInfo SetupSharing  = new ContentServerInfo("SetupSharing", "/setup/own/shareSplash_1.jsp", null, DIAGRAM_HEIGHT);
    public static final ContentServerInfo SetupSharingFAQ  = new ContentServerInfo("SetupSharingFAQ", "/setup/own/shareSplash_2.jsp", null, FAQ_HEIGHT);
    public static final ContentServerInfo SetupSyncOutlook  = new ContentServerInfo("SetupSyncOutlook", "/setup/sync/syncmain_1.jsp", null, DIAGRAM_HEIGHT);
    public static final ContentServerInfo SetupSyncOutlookFAQ  = new ContentServerInfo("SetupSyncOutlookFAQ", "/setup/sync/syncmain_2.jsp", null, FAQ_HEIGHT);
    public static final ContentServerInfo SetupOffline  = new ContentServerInfo("SetupOffline", "/setup/offline/offlinesetup.jsp", null, DIAGRAM_HEIGHT);
    public static final ContentServerInfo SetupOfflinePDA  = new ContentServerInfo("SetupOfflinePDA", "/setup/offline/offlinepdasetup.jsp", null, DIAGRAM_HEIGHT);
    public static final ContentServerInfo SetupWireless  = new ContentServerInfo("SetupWireless", "/setup/wireless/wirelesssetup.jsp", null, DIAGRAM_HEIGHT);
    public static final ContentServerInfo SetupOffice  = new ContentServerInfo("SetupOffice", "/setup/sforce/officesetup.jsp", null, DIAGRAM_HEIGHT);
    public static final ContentServerInfo SetupTabSet  = new ContentServerInfo("SetupTabSet", "/ui/setup/tab/TabSetSplash", null, DIAGRAM_HEIGHT);
    public static final ContentServerInfo SetupCustomEnttity  = new ContentServerInfo("SetupCustomEnttity", "/setup/ui/customforeignkeysplash.jsp", null, INTRO_HEIGHT);
    public static final ContentServerInfo SetupWSDL  = new ContentServerInfo("SetupWSDL", "/soap/webservices.jsp", null, DIAGRAM_HEIGHT);
    public static final ContentServerInfo OnDemandMktPlace  = new ContentServerInfo("OnDemandMktPlace", "/setup/solutionsplash.jsp", null, INTRO_HEIGHT);
    public static final ContentServerInfo SetupIntegrate  = new ContentServerInfo("SetupIntegrate", "/setup/integratesplash.jsp", null, INTRO_HEIGHT);
    public static final ContentServerInfo SetupExtend  = new ContentServerInfo("SetupExtend", "/setup/extendsplash.jsp", null, INTRO_HEIGHT);
    public static final ContentServerInfo SetupExtendAdmin  = new ContentServerInfo("SetupExtendAdmin", "/setup/extendsplash_admin.jsp", null, INTRO_HEIGHT);
    
    /**
     * Registry key; if two instances shared it, only one would stay reachable, and which one
     * depends on the unspecified reflection order.
     */
    private final String contentId;
    /**
     * Display name, not used by the lookup.
     */
    private final String id;
    /**
     * Null when no height was given, which forces isAdjustHeight to true.
     */
    private final String height;
    private final String width;
    /**
     * Written only through the private setters called from the constructor, so it does not change
     * after construction.
     */
    private boolean isAdjustHeight;
    private boolean isPopup;

 
    /**
     * Its initializer runs before the static block below because static initializers execute in
     * source order; after that block the map is only read.
     */
    private static Map<String, ContentServerInfo> csInfoMap = new HashMap<>();

    // Registers every public static final instance above by its content id.
    static {
        // getDeclaredFields also returns private and instance fields, hence the filters below.
        final Field[] fields = ContentServerInfo.class.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            final int modifiers = fields[i].getModifiers();
            // Skips the package-private height constants and the private instance fields.
            if (Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers) && Modifier.isFinal(modifiers)) {
                // Exact type match, so String constants never pass, even if public.
                if (fields[i].getType().equals(ContentServerInfo.class)) {
                        final ContentServerInfo csi;
                        try {
                            // get(null) reads a static field; the instances are already built
                            // because their initializers come before this block, and moving the
                            // block above them would find only nulls.
                            csi = (ContentServerInfo)fields[i].get(null);
                        } catch (final IllegalAccessException e) {
                            // Turns a reflection failure into a failed class initialization, after
                            // which every use of the class fails.
                            throw new RuntimeException(e);
                        }
                        if (csi != null) {
                            synchronized (csInfoMap) {
                                csInfoMap.put(csi.getContentId(), csi);
                            }
                   }
                }
            }
        }
    }

    /**
     * @param contentId the content id to look up
     * @return the {@link ContentServerInfo} instance whose {@link ContentServerInfo#getContentId()}
     *         is <code>contentId</code>
     */
    public static ContentServerInfo getContentServerInfo(final String contentId) {
        // Returns null for an unknown or null content id; the map needs no lock here because class
        // initialization completes before any caller reaches this method.
        return csInfoMap.get(contentId);
    }
    
    /**
     * Every value is null, and isAdjustHeight still ends up true because the height is null.
     */
    ContentServerInfo() {
        this(null, null, null, null, false, false);
    }
    
    ContentServerInfo(final String id, final String contentId) {
        this(id, contentId, null, null);
    }
    
    ContentServerInfo(final String id, final String contentId, final String width) {
        this(id, contentId, width, null);
    }
    
    /**
     * Always passes isAdjustHeight as true and popup as false, which every catalog entry relies
     * on.
     */
    ContentServerInfo(final String id, final String contentId, final String width, final String height) {
        this(id, contentId, width, height, true, false);
    }
    
    /**
     * width and height must be assigned before setPopup, whose assertion reads them; for example,
     * (true, "640") and (false, null) both give isAdjustHeight true.
     */
    private ContentServerInfo(final String id, final String contentId, final String width, final String height, final boolean isAdjustHeight, final boolean isPopupWindow) {
        this.id = id;
        this.contentId = contentId;
        this.width = width;
        this.height = height;
        setAdjustHeight(isAdjustHeight || height == null);
        setPopup(isPopupWindow);
    }
    
    private ContentServerInfo setAdjustHeight(final boolean doAdjustHeight) {
        this.isAdjustHeight = doAdjustHeight;
        return this;
    }
    
    private ContentServerInfo setPopup(final boolean isPopupWindow) {
        this.isPopup = isPopupWindow;
        // With assertions enabled, a popup needs both dimensions; the shown constructors always
        // pass false, so the assertion holds for them.
        assert !isPopupWindow || (width != null && height != null);
        return this;
    }
        
    public String getId() {
        return id;
    }

    public String getContentId() {
        return this.contentId;
    }
        
    /**
     * Raw string such as "640", or null when no height was set.
     */
    public String getHeightAsString() {
        return height;
    }
    
    public String getWidthAsString() {
        // A null width reads as "100%", which is what every catalog entry returns because each one
        // passes a null width.
        return width == null ? "100%" : width;
    }
    
    public boolean isAdjustHeight() {
        return isAdjustHeight;
    }
    
    public boolean isPopupWindow() {
        return isPopup;
    }
}
