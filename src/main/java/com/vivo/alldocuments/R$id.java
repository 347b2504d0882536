/*
 * Gives each id name a fixed int resource id, with one public static final constant per name, so
 * code can use a symbol instead of a raw number. Every value has the form 0x7f09XXXX: package byte
 * 0x7f, type byte 0x09 and a 16-bit entry index. The indices run without a gap from 0x0000 to
 * 0x053d, which gives 1342 distinct ids. The class holds no state and runs no logic. It is a
 * read-only namespace whose values are what Android view lookups such as findViewById take as
 * input. Each field is a compile-time constant, so Java copies its value into every class that
 * reads it.
 */
package com.vivo.alldocuments;

/**
 * Declared final, with a private constructor and only static fields, so it cannot be subclassed or
 * instantiated; callers write R$id.name and never need an object. The constants are constant
 * variables, so they may appear as case labels in a switch over a view id. A reader compiled
 * against a different copy of this class keeps the numbers it was compiled with until it is
 * recompiled. Every value is a positive int because the top byte 0x7f is below 0x80, so signed
 * comparisons and sorting behave as on plain numbers.
 */
public final class R$id {
    /**
     * Entry index 0x0000, the first id of type 0x09, equal to 2131296256 in decimal. Decomposed:
     * 0x7f090000 >>> 24 gives 0x7f for the package, (0x7f090000 >>> 16) & 0xff gives 0x09 for the
     * type, and 0x7f090000 & 0xffff gives 0 for the entry. No constant here equals 0, the value
     * Android treats as no resource, because the package and type bytes are set in all of them.
     */
    public static final int ALT = 0x7f090000;
    /**
     * Sorts right after ALT because names are ordered by character code. The second characters are
     * 'L' (0x4C) and 'b' (0x62), and the smaller code wins, so AboutGroup takes entry 0x0001. The
     * same comparison puts every name with a capital first letter (indices 0x0000 to 0x00a0)
     * before the first lowercase name.
     */
    public static final int AboutGroup = 0x7f090001;
    public static final int AboutRow = 0x7f090002;
    public static final int AddLayer = 0x7f090003;
    public static final int AddPaletteBtn = 0x7f090004;
    public static final int AlignBtn = 0x7f090005;
    public static final int AngularBtn = 0x7f090006;
    public static final int AnnotationBtn = 0x7f090007;
    public static final int AnnotationImageBtn = 0x7f090008;
    /**
     * Entries 9 and 10 in decimal. The index steps from 0x09 to 0x0a, not to 0x10, so count in
     * base 16 when matching a logged hex id to a name. AnnotationImageEditorText is therefore
     * 0x7f09000a, which is 2131296266.
     */
    public static final int AnnotationImageEditorImage = 0x7f090009;
    public static final int AnnotationImageEditorText = 0x7f09000a;
    public static final int AnnotationImageRow = 0x7f09000b;
    public static final int AppUnlockLinearLayout1 = 0x7f09000c;
    public static final int ArcBtn = 0x7f09000d;
    public static final int AreaBtn = 0x7f09000e;
    public static final int ArrowBtn = 0x7f09000f;
    public static final int AttributeListView = 0x7f090010;
    public static final int AutosaveIntevalRow = 0x7f090011;
    public static final int AutosaveIntevalValue = 0x7f090012;
    public static final int AutosaveRow = 0x7f090013;
    /**
     * BOTTOM, BOTTOM_END and BOTTOM_START take 0x14, 0x15 and 0x16. A name that is a prefix of
     * another sorts first, and after the shared BOTTOM_ the letters 'E' (0x45) and 'S' (0x53)
     * decide the rest. The lowercase bottom at 0x7f09012d is a separate field with its own value,
     * since Java identifiers are case-sensitive.
     */
    public static final int BOTTOM = 0x7f090014;
    public static final int BOTTOM_END = 0x7f090015;
    public static final int BOTTOM_START = 0x7f090016;
    /**
     * Four BaseQuickAdapter_ entries, 0x17 through 0x1a, follow BOTTOM_START because 'O' (0x4F) in
     * BOTTOM is below 'a' (0x61) in Base. They share a prefix, so they sit together and are
     * numbered by their suffix text: databinding, dragging, swiping, viewholder.
     */
    public static final int BaseQuickAdapter_databinding_support = 0x7f090017;
    public static final int BaseQuickAdapter_dragging_support = 0x7f090018;
    public static final int BaseQuickAdapter_swiping_support = 0x7f090019;
    public static final int BaseQuickAdapter_viewholder_support = 0x7f09001a;
    public static final int BlockInsertBtn = 0x7f09001b;
    public static final int BlockPickerContainer = 0x7f09001c;
    public static final int ByBlockGroup = 0x7f09001d;
    public static final int ByBlockText = 0x7f09001e;
    public static final int ByLayerGroup = 0x7f09001f;
    public static final int ByLayerText = 0x7f090020;
    /**
     * CENTER at 0x7f090021 and center at 0x7f090168 differ by 0x147, which is 327 entries.
     * Swapping one spelling for the other still compiles but points at a different id. The case
     * must therefore match the name the id was declared under.
     */
    public static final int CENTER = 0x7f090021;
    public static final int CTRL = 0x7f090022;
    public static final int ChangeColorBtn = 0x7f090023;
    public static final int ChangeLayerBtn = 0x7f090024;
    public static final int CircleBtn = 0x7f090025;
    public static final int ContentView = 0x7f090026;
    /**
     * ContentView2 (0x27) follows ContentView (0x26) directly, because a bare name sorts before
     * the same name with any added character. DegreeView1 and DegreeView2 just below show the
     * digit suffixes '1' (0x31) and '2' (0x32) ordering as text.
     */
    public static final int ContentView2 = 0x7f090027;
    public static final int CoordinateBtn = 0x7f090028;
    public static final int CoordinatedSystemRow = 0x7f090029;
    public static final int CopyBtn = 0x7f09002a;
    public static final int DegreeView1 = 0x7f09002b;
    public static final int DegreeView2 = 0x7f09002c;
    public static final int DistanceBtn = 0x7f09002d;
    /**
     * DoneBtn is 0x7f09002e while the lowercase doneBtn is 0x7f0901e9, 443 entries later. Two
     * names that differ only in the case of the first letter land in the uppercase and lowercase
     * halves of the table respectively.
     */
    public static final int DoneBtn = 0x7f09002e;
    public static final int DrawBtn = 0x7f09002f;
    public static final int DrawingButton = 0x7f090030;
    public static final int DrawingLayout = 0x7f090031;
    public static final int EditBlockBtn = 0x7f090032;
    public static final int EditText1 = 0x7f090033;
    public static final int EditText2 = 0x7f090034;
    public static final int EditTextBtn = 0x7f090035;
    public static final int EraseBtn = 0x7f090036;
    public static final int ExportBtn = 0x7f090037;
    public static final int ExportTitle = 0x7f090038;
    public static final int ExportValue = 0x7f090039;
    public static final int FUNCTION = 0x7f09003a;
    public static final int FileInfoModifiedTime = 0x7f09003b;
    public static final int FileInfoSize = 0x7f09003c;
    public static final int FileInfoType = 0x7f09003d;
    public static final int FileInfoUnfoundFonts = 0x7f09003e;
    public static final int FileInfoUnfoundXrefs = 0x7f09003f;
    public static final int FileInfoVersion = 0x7f090040;
    /**
     * FileName_text (0x41) precedes FileUnitGroup (0x42) because 'N' (0x4E) is less than 'U'
     * (0x55). The order is settled at the fifth character, so the underscore and lowercase tail
     * has no effect.
     */
    public static final int FileName_text = 0x7f090041;
    public static final int FileUnitGroup = 0x7f090042;
    public static final int FileUnitInch = 0x7f090043;
    public static final int FileUnitMillimeter = 0x7f090044;
    public static final int FileUnitZWSettingRow = 0x7f090045;
    public static final int FillInner = 0x7f090046;
    public static final int FillInnerArc = 0x7f090047;
    public static final int FragmentContainer = 0x7f090048;
    public static final int FreelineBtn = 0x7f090049;
    public static final int ImageBtn = 0x7f09004a;
    public static final int InsertBlockBtn = 0x7f09004b;
    /**
     * LayerBgView through LayerStateBtn (0x4c to 0x51) are contiguous, and LayoutBgView follows at
     * 0x52. The fifth characters are 'e' (0x65) in Layer and 'o' (0x6F) in Layout, so the whole
     * Layer group comes before the Layout group.
     */
    public static final int LayerBgView = 0x7f09004c;
    public static final int LayerBtn = 0x7f09004d;
    public static final int LayerColorBtn = 0x7f09004e;
    public static final int LayerList = 0x7f09004f;
    public static final int LayerNameText = 0x7f090050;
    public static final int LayerStateBtn = 0x7f090051;
    public static final int LayoutBgView = 0x7f090052;
    public static final int LayoutNameText = 0x7f090053;
    public static final int LibraryButton = 0x7f090054;
    public static final int LibraryLayout = 0x7f090055;
    public static final int LibraryPannel = 0x7f090056;
    public static final int LineBtn = 0x7f090057;
    public static final int LinearBtn = 0x7f090058;
    public static final int LocationButton = 0x7f090059;
    public static final int LocationField = 0x7f09005a;
    /**
     * META (0x5b) sorts ahead of MTextBtn (0x5c) on the second character: 'E' (0x45) against 'T'
     * (0x54). All-caps and camel-case names interleave purely by code point, with no special
     * treatment for either style.
     */
    public static final int META = 0x7f09005b;
    public static final int MTextBtn = 0x7f09005c;
    public static final int MainToolsbarContainer = 0x7f09005d;
    public static final int MeasureBtn = 0x7f09005e;
    /**
     * MirrorBtn, MirrorHorBtn and MirrorVerBtn take 0x5f, 0x60 and 0x61, ordered by the capital
     * after Mirror: 'B' (0x42), 'H' (0x48), 'V' (0x56). The step from 0x5f to 0x60 is a normal
     * increment of one entry.
     */
    public static final int MirrorBtn = 0x7f09005f;
    public static final int MirrorHorBtn = 0x7f090060;
    public static final int MirrorVerBtn = 0x7f090061;
    public static final int MleaderBtn = 0x7f090062;
    public static final int ModelBtn = 0x7f090063;
    public static final int MoreOperateBtn = 0x7f090064;
    public static final int MoveBtn = 0x7f090065;
    /**
     * NO_DEBUG (0x66) comes before Normal (0x67). Their second characters 'O' (0x4F) and 'o'
     * (0x6F) differ only in case, and the uppercase one is 32 lower. The lowercase normal, at
     * 0x7f090359, is a third, separate id.
     */
    public static final int NO_DEBUG = 0x7f090066;
    public static final int Normal = 0x7f090067;
    public static final int OrdinateBtn = 0x7f090068;
    public static final int OrthoModeRow = 0x7f090069;
    public static final int PolarTrackRow = 0x7f09006a;
    public static final int PolylineBtn = 0x7f09006b;
    public static final int RadialBtn = 0x7f09006c;
    public static final int RectangleBtn = 0x7f09006d;
    public static final int RelativePosBtn = 0x7f09006e;
    public static final int RelativePosView = 0x7f09006f;
    public static final int RelativePosViewRightGap = 0x7f090070;
    public static final int RevCloudBtn = 0x7f090071;
    public static final int RightBtn = 0x7f090072;
    public static final int RotateBtn = 0x7f090073;
    /**
     * SHIFT, SHOW_ALL, SHOW_PATH, SHOW_PROGRESS and SYM occupy 0x74 through 0x78. The third
     * character orders SHIFT first ('I' 0x49 before 'O' 0x4F), and the second character puts SYM
     * last ('H' before 'Y'). ScaleBtn follows at 0x79 because 'Y' (0x59) is below 'c' (0x63).
     */
    public static final int SHIFT = 0x7f090074;
    public static final int SHOW_ALL = 0x7f090075;
    public static final int SHOW_PATH = 0x7f090076;
    public static final int SHOW_PROGRESS = 0x7f090077;
    public static final int SYM = 0x7f090078;
    public static final int ScaleBtn = 0x7f090079;
    public static final int ScrollViewContainer = 0x7f09007a;
    public static final int SelectRatio = 0x7f09007b;
    public static final int SimulateMouseRow = 0x7f09007c;
    public static final int SmartPenBtn = 0x7f09007d;
    public static final int SmartVoiceBtn = 0x7f09007e;
    public static final int SnapRow = 0x7f09007f;
    public static final int SnapSettingRow = 0x7f090080;
    public static final int SunlightModeRow = 0x7f090081;
    public static final int SyncPaletteBtn = 0x7f090082;
    /**
     * TOP, TOP_END and TOP_START at 0x83 to 0x85 mirror the BOTTOM trio above. The lowercase top
     * is 0x7f0904bf, so code that tests a view id with == must use the spelling whose value it
     * expects.
     */
    public static final int TOP = 0x7f090083;
    public static final int TOP_END = 0x7f090084;
    public static final int TOP_START = 0x7f090085;
    public static final int TextBtn = 0x7f090086;
    public static final int TextEditorText = 0x7f090087;
    /**
     * TextX and TextY are consecutive at 0x88 and 0x89, and so are XPos and YPos at 0x9e and 0x9f.
     * In each pair the X name is one lower because 'X' (0x58) precedes 'Y' (0x59). Adjacency is
     * only a side effect of sorting: pairs end up next to each other only when no other name falls
     * between them.
     */
    public static final int TextX = 0x7f090088;
    public static final int TextY = 0x7f090089;
    public static final int TypeView1 = 0x7f09008a;
    public static final int TypeView2 = 0x7f09008b;
    public static final int UnitTypeView = 0x7f09008c;
    public static final int UnitView1 = 0x7f09008d;
    public static final int UnitView2 = 0x7f09008e;
    public static final int UnitViewDegreeView = 0x7f09008f;
    public static final int UnitViewLayout = 0x7f090090;
    public static final int UnitViewTextView = 0x7f090091;
    /**
     * Ten Uniteditor entries, 0x92 through 0x9b, alternate a base name with its 2 variant. For
     * example, UniteditorErrorView is 0x94 and UniteditorErrorView2 is 0x95. Within each pair the
     * variant is exactly one higher, but only because no other name sorts between them.
     */
    public static final int UniteditorDegreeView = 0x7f090092;
    public static final int UniteditorDegreeView2 = 0x7f090093;
    public static final int UniteditorErrorView = 0x7f090094;
    public static final int UniteditorErrorView2 = 0x7f090095;
    public static final int UniteditorTextView = 0x7f090096;
    public static final int UniteditorTextView2 = 0x7f090097;
    public static final int UniteditorTypeView = 0x7f090098;
    public static final int UniteditorTypeView2 = 0x7f090099;
    public static final int UniteditorView = 0x7f09009a;
    public static final int UniteditorView2 = 0x7f09009b;
    public static final int ViewModeBtn = 0x7f09009c;
    public static final int VolumeZoomRow = 0x7f09009d;
    public static final int XPos = 0x7f09009e;
    public static final int YPos = 0x7f09009f;
    /**
     * Last id whose name starts with a capital: entry 0x00a0, decimal 160. The 161
     * uppercase-initial names therefore occupy indices 0 to 160, and the lowercase names start at
     * index 161.
     */
    public static final int ZoomExtentsBtn = 0x7f0900a0;
    /**
     * Opens the lowercase half at 0x7f0900a1, which is 2131296417. That half runs to zwToastText
     * at 0x7f09053d, giving 0x53d − 0xa1 + 1 = 1181 entries; 161 plus 1181 gives the 1342 ids in
     * the class.
     */
    public static final int accelerate = 0x7f0900a1;
    public static final int accessibility_action_clickable_span = 0x7f0900a2;
    public static final int accessibility_app_content = 0x7f0900a3;
    /**
     * Thirty-two accessibility_custom_action_ ids fill 0xa4 to 0xc3, ordered by the text of the
     * suffix: _0 is 0xa4, _1 is 0xa5, and _10 through _19 are 0xa6 to 0xaf. So action n is not
     * 0x7f0900a4 + n: for n = 2 that sum gives 0x7f0900a6, which is _10. Reach these ids through
     * the named fields or an explicit array.
     */
    public static final int accessibility_custom_action_0 = 0x7f0900a4;
    public static final int accessibility_custom_action_1 = 0x7f0900a5;
    public static final int accessibility_custom_action_10 = 0x7f0900a6;
    public static final int accessibility_custom_action_11 = 0x7f0900a7;
    public static final int accessibility_custom_action_12 = 0x7f0900a8;
    public static final int accessibility_custom_action_13 = 0x7f0900a9;
    public static final int accessibility_custom_action_14 = 0x7f0900aa;
    public static final int accessibility_custom_action_15 = 0x7f0900ab;
    public static final int accessibility_custom_action_16 = 0x7f0900ac;
    public static final int accessibility_custom_action_17 = 0x7f0900ad;
    public static final int accessibility_custom_action_18 = 0x7f0900ae;
    public static final int accessibility_custom_action_19 = 0x7f0900af;
    /**
     * _2 sits at 0xb0, and the run _20 to _29 takes 0xb1 to 0xba, which pushes _3 to 0xbb. Then
     * _30 and _31 take 0xbc and 0xbd, _4 is 0xbe, and _9 ends the group at 0xc3, eleven entries
     * past _4 is not the case; _4 through _9 are simply 0xbe to 0xc3 in step.
     */
    public static final int accessibility_custom_action_2 = 0x7f0900b0;
    public static final int accessibility_custom_action_20 = 0x7f0900b1;
    public static final int accessibility_custom_action_21 = 0x7f0900b2;
    public static final int accessibility_custom_action_22 = 0x7f0900b3;
    public static final int accessibility_custom_action_23 = 0x7f0900b4;
    public static final int accessibility_custom_action_24 = 0x7f0900b5;
    public static final int accessibility_custom_action_25 = 0x7f0900b6;
    public static final int accessibility_custom_action_26 = 0x7f0900b7;
    public static final int accessibility_custom_action_27 = 0x7f0900b8;
    public static final int accessibility_custom_action_28 = 0x7f0900b9;
    public static final int accessibility_custom_action_29 = 0x7f0900ba;
    public static final int accessibility_custom_action_3 = 0x7f0900bb;
    public static final int accessibility_custom_action_30 = 0x7f0900bc;
    public static final int accessibility_custom_action_31 = 0x7f0900bd;
    public static final int accessibility_custom_action_4 = 0x7f0900be;
    public static final int accessibility_custom_action_5 = 0x7f0900bf;
    public static final int accessibility_custom_action_6 = 0x7f0900c0;
    public static final int accessibility_custom_action_7 = 0x7f0900c1;
    public static final int accessibility_custom_action_8 = 0x7f0900c2;
    public static final int accessibility_custom_action_9 = 0x7f0900c3;
    /**
     * actionDown, actionDownUp and actionUp (0xc4 to 0xc6) come before action_bar (0xc7) because
     * the capitals 'D' and 'U' are below '_' (0x5F). For the same reason actionbar (0xd8) lands
     * after action_text (0xd7): lowercase 'b' (0x62) is above '_'.
     */
    public static final int actionDown = 0x7f0900c4;
    public static final int actionDownUp = 0x7f0900c5;
    public static final int actionUp = 0x7f0900c6;
    public static final int action_bar = 0x7f0900c7;
    public static final int action_bar_activity_content = 0x7f0900c8;
    public static final int action_bar_container = 0x7f0900c9;
    public static final int action_bar_root = 0x7f0900ca;
    public static final int action_bar_spinner = 0x7f0900cb;
    public static final int action_bar_subtitle = 0x7f0900cc;
    public static final int action_bar_title = 0x7f0900cd;
    public static final int action_container = 0x7f0900ce;
    public static final int action_context_bar = 0x7f0900cf;
    public static final int action_divider = 0x7f0900d0;
    public static final int action_image = 0x7f0900d1;
    public static final int action_menu_divider = 0x7f0900d2;
    public static final int action_menu_presenter = 0x7f0900d3;
    public static final int action_mode_bar = 0x7f0900d4;
    public static final int action_mode_bar_stub = 0x7f0900d5;
    public static final int action_mode_close_button = 0x7f0900d6;
    public static final int action_text = 0x7f0900d7;
    public static final int actionbar = 0x7f0900d8;
    public static final int actions = 0x7f0900d9;
    public static final int activity_chooser_view_content = 0x7f0900da;
    public static final int add = 0x7f0900db;
    public static final int addBtn = 0x7f0900dc;
    public static final int addImageButton = 0x7f0900dd;
    public static final int alertTitle = 0x7f0900de;
    public static final int aligned = 0x7f0900df;
    public static final int all = 0x7f0900e0;
    public static final int allStates = 0x7f0900e1;
    public static final int alpha = 0x7f0900e2;
    public static final int always = 0x7f0900e3;
    public static final int analysis_title_view = 0x7f0900e4;
    public static final int analysis_view = 0x7f0900e5;
    public static final int animateToEnd = 0x7f0900e6;
    public static final int animateToStart = 0x7f0900e7;
    /**
     * annotationImage1 to annotationImage6 use single-digit suffixes, so text order matches
     * numeric order and each id equals 0x7f0900e7 + n. For example, annotationImage4 = 0xe7 + 4 =
     * 0x7f0900eb. This arithmetic breaks as soon as a suffix has two digits, as the custom actions
     * above show.
     */
    public static final int annotationImage1 = 0x7f0900e8;
    public static final int annotationImage2 = 0x7f0900e9;
    public static final int annotationImage3 = 0x7f0900ea;
    public static final int annotationImage4 = 0x7f0900eb;
    public static final int annotationImage5 = 0x7f0900ec;
    public static final int annotationImage6 = 0x7f0900ed;
    public static final int annotationImageDesc = 0x7f0900ee;
    public static final int annotationImageDescGroup = 0x7f0900ef;
    public static final int annotationImageView = 0x7f0900f0;
    public static final int annotationImageViewpager = 0x7f0900f1;
    public static final int annotationToolsTitle = 0x7f0900f2;
    public static final int annotationToolsbarContainer = 0x7f0900f3;
    /**
     * annotationimageview_actionbar (0xf4) sits after annotationToolsbarContainer (0xf3), not next
     * to annotationImageView (0xf0). At the eleventh character, 'I' (0x49) and 'T' (0x54) are both
     * below lowercase 'i' (0x69).
     */
    public static final int annotationimageview_actionbar = 0x7f0900f4;
    public static final int antiClockwise = 0x7f0900f5;
    public static final int anticipate = 0x7f0900f6;
    /**
     * appCenter through appSloganCenter (0xf7 to 0x102) pair each base name with a Center variant
     * one entry higher. The run crosses a byte boundary: appName is 0x7f0900ff and appNameCenter
     * is 0x7f090100. The low byte wraps to 0x00 while the entry index continues from 255 to 256,
     * and the type byte stays 0x09.
     */
    public static final int appCenter = 0x7f0900f7;
    public static final int appContent = 0x7f0900f8;
    public static final int appCustomContent = 0x7f0900f9;
    public static final int appCustomContentCenter = 0x7f0900fa;
    public static final int appIcon = 0x7f0900fb;
    public static final int appIconCenter = 0x7f0900fc;
    public static final int appImag = 0x7f0900fd;
    public static final int appImagCenter = 0x7f0900fe;
    public static final int appName = 0x7f0900ff;
    public static final int appNameCenter = 0x7f090100;
    public static final int appSlogan = 0x7f090101;
    public static final int appSloganCenter = 0x7f090102;
    /**
     * app_help_feedback (0x103) follows appSloganCenter because 'S' (0x53) is lower than '_'
     * (0x5F). The app prefix thus lists all camel-case names with a capital next letter first,
     * then the underscore names, then applyGlobalTheme at 0x106, since 'l' is above '_'.
     */
    public static final int app_help_feedback = 0x7f090103;
    public static final int app_info_rl = 0x7f090104;
    public static final int app_name = 0x7f090105;
    public static final int applyGlobalTheme = 0x7f090106;
    public static final int arc = 0x7f090107;
    public static final int arrow = 0x7f090108;
    public static final int arrow_blue_type = 0x7f090109;
    public static final int arrow_down_type = 0x7f09010a;
    public static final int arrow_right_type = 0x7f09010b;
    public static final int arrow_up_type = 0x7f09010c;
    public static final int asConfigured = 0x7f09010d;
    public static final int async = 0x7f09010e;
    public static final int attributePromt = 0x7f09010f;
    public static final int attributeTag = 0x7f090110;
    public static final int attributeValue = 0x7f090111;
    public static final int auto = 0x7f090112;
    public static final int autoComplete = 0x7f090113;
    public static final int autoCompleteToEnd = 0x7f090114;
    public static final int autoCompleteToStart = 0x7f090115;
    public static final int automatic = 0x7f090116;
    public static final int backButton = 0x7f090117;
    public static final int backButtonLayout = 0x7f090118;
    public static final int backGroup = 0x7f090119;
    public static final int backgroundView = 0x7f09011a;
    public static final int badge = 0x7f09011b;
    public static final int barrier = 0x7f09011c;
    public static final int base_fun_button = 0x7f09011d;
    public static final int base_fun_container = 0x7f09011e;
    public static final int base_fun_desc = 0x7f09011f;
    public static final int base_fun_title = 0x7f090120;
    public static final int baseline = 0x7f090121;
    public static final int beginOnFirstDraw = 0x7f090122;
    public static final int beginning = 0x7f090123;
    public static final int bestChoice = 0x7f090124;
    public static final int bgView = 0x7f090125;
    public static final int bg_layout = 0x7f090126;
    public static final int blockGridView = 0x7f090127;
    public static final int blockName = 0x7f090128;
    public static final int blockPreview = 0x7f090129;
    public static final int blocking = 0x7f09012a;
    public static final int blockpicker_actionbar = 0x7f09012b;
    public static final int bootomToolsbarContainer = 0x7f09012c;
    /**
     * bottom (0x12d) comes first, then bottomEditBtn through bottomShareBtn (0x12e to 0x131), then
     * bottom_button1 (0x132). Camel-case continuations precede underscore ones, and bottom_button1
     * to bottom_button3 take 0x132 to 0x134.
     */
    public static final int bottom = 0x7f09012d;
    public static final int bottomEditBtn = 0x7f09012e;
    public static final int bottomExportBtn = 0x7f09012f;
    public static final int bottomSafeView = 0x7f090130;
    public static final int bottomShareBtn = 0x7f090131;
    public static final int bottom_button1 = 0x7f090132;
    public static final int bottom_button2 = 0x7f090133;
    public static final int bottom_button3 = 0x7f090134;
    public static final int bottom_cancel = 0x7f090135;
    public static final int bottom_check_box_desc = 0x7f090136;
    public static final int bottom_layout = 0x7f090137;
    public static final int bottom_loading_progress = 0x7f090138;
    public static final int bottom_loading_tips = 0x7f090139;
    public static final int bottom_net_retry_tips = 0x7f09013a;
    public static final int bottom_sheet = 0x7f09013b;
    public static final int bottom_space_navigationbar = 0x7f09013c;
    public static final int bottom_title = 0x7f09013d;
    public static final int bounce = 0x7f09013e;
    public static final int bounceBoth = 0x7f09013f;
    public static final int bounceEnd = 0x7f090140;
    public static final int bounceStart = 0x7f090141;
    public static final int brushTouchView = 0x7f090142;
    public static final int bt_clear = 0x7f090143;
    /**
     * button0 to button9 are 0x144 to 0x14d. With exactly ten single-digit suffixes, buttonN =
     * 0x7f090144 + N for every N from 0 to 9; button7, for example, is 0x14b. buttonArea follows
     * at 0x14e because digits (0x30 to 0x39) sort below 'A' (0x41).
     */
    public static final int button0 = 0x7f090144;
    public static final int button1 = 0x7f090145;
    public static final int button2 = 0x7f090146;
    public static final int button3 = 0x7f090147;
    public static final int button4 = 0x7f090148;
    public static final int button5 = 0x7f090149;
    public static final int button6 = 0x7f09014a;
    public static final int button7 = 0x7f09014b;
    public static final int button8 = 0x7f09014c;
    public static final int button9 = 0x7f09014d;
    public static final int buttonArea = 0x7f09014e;
    public static final int buttonDel = 0x7f09014f;
    public static final int buttonImage = 0x7f090150;
    public static final int buttonPanel = 0x7f090151;
    public static final int buttonText = 0x7f090152;
    /**
     * The button prefix splits into four bands: digits (0x144 to 0x14d), capitals (buttonArea to
     * buttonText, 0x14e to 0x152), underscore (button_erase to button_setting_network, 0x153 to
     * 0x158), and lowercase, which starts with buttonbarPanel at 0x159.
     */
    public static final int button_erase = 0x7f090153;
    public static final int button_forgot_passcode = 0x7f090154;
    public static final int button_icon = 0x7f090155;
    public static final int button_layout = 0x7f090156;
    public static final int button_retry = 0x7f090157;
    public static final int button_setting_network = 0x7f090158;
    public static final int buttonbarPanel = 0x7f090159;
    public static final int byLayerBlockGroup = 0x7f09015a;
    public static final int cache_measures = 0x7f09015b;
    public static final int callMeasure = 0x7f09015c;
    public static final int cancelBtn = 0x7f09015d;
    public static final int cancelSearchBtn = 0x7f09015e;
    public static final int cancelSearchGroup = 0x7f09015f;
    public static final int cancel_button = 0x7f090160;
    public static final int canvas_item_rv = 0x7f090161;
    public static final int canvas_list_layout = 0x7f090162;
    public static final int cardView = 0x7f090163;
    public static final int carryVelocity = 0x7f090164;
    public static final int cclocation_actionBar = 0x7f090165;
    public static final int ceColorButton = 0x7f090166;
    public static final int ceColorRow = 0x7f090167;
    /**
     * center, center_horizontal and center_vertical are consecutive at 0x168, 0x169 and 0x16a: the
     * bare name first, then the suffixes with 'h' before 'v'. None of them equals CENTER at 0x21.
     */
    public static final int center = 0x7f090168;
    public static final int center_horizontal = 0x7f090169;
    public static final int center_vertical = 0x7f09016a;
    public static final int chain = 0x7f09016b;
    public static final int chain2 = 0x7f09016c;
    public static final int chains = 0x7f09016d;
    public static final int check = 0x7f09016e;
    public static final int checkBoxView = 0x7f09016f;
    public static final int checkIndicator = 0x7f090170;
    public static final int checkItem = 0x7f090171;
    public static final int checkTitleView = 0x7f090172;
    public static final int check_refresh_rl = 0x7f090173;
    public static final int checkbox = 0x7f090174;
    public static final int checkboxArea = 0x7f090175;
    public static final int checked = 0x7f090176;
    public static final int chip = 0x7f090177;
    public static final int chip1 = 0x7f090178;
    public static final int chip2 = 0x7f090179;
    public static final int chip3 = 0x7f09017a;
    public static final int chip_group = 0x7f09017b;
    public static final int chronometer = 0x7f09017c;
    public static final int circle_center = 0x7f09017d;
    public static final int clearBtn = 0x7f09017e;
    public static final int clear_text = 0x7f09017f;
    public static final int clip_horizontal = 0x7f090180;
    public static final int clip_vertical = 0x7f090181;
    public static final int clockwise = 0x7f090182;
    public static final int closeAllBtn = 0x7f090183;
    public static final int closeBtn = 0x7f090184;
    public static final int closeButton = 0x7f090185;
    public static final int closeItem = 0x7f090186;
    public static final int closest = 0x7f090187;
    public static final int cloudTouchView = 0x7f090188;
    public static final int cloudfolder_text = 0x7f090189;
    public static final int collapseActionView = 0x7f09018a;
    /**
     * colorBtn1 through colorBtn12 fill 0x18b to 0x196 in text order. colorBtn1 is 0x18b,
     * colorBtn10 to colorBtn12 are 0x18c to 0x18e, and colorBtn2 to colorBtn9 are 0x18f to 0x196.
     * A loop computing 0x7f09018a + n would return colorBtn10 for n = 2, so pick these ids by
     * name.
     */
    public static final int colorBtn1 = 0x7f09018b;
    public static final int colorBtn10 = 0x7f09018c;
    public static final int colorBtn11 = 0x7f09018d;
    public static final int colorBtn12 = 0x7f09018e;
    public static final int colorBtn2 = 0x7f09018f;
    public static final int colorBtn3 = 0x7f090190;
    public static final int colorBtn4 = 0x7f090191;
    public static final int colorBtn5 = 0x7f090192;
    public static final int colorBtn6 = 0x7f090193;
    public static final int colorBtn7 = 0x7f090194;
    public static final int colorBtn8 = 0x7f090195;
    public static final int colorBtn9 = 0x7f090196;
    /**
     * color_table (0x197) follows colorBtn9 because 'B' (0x42) in colorBtn is below '_' (0x5F), so
     * all twelve colorBtn ids come before it.
     */
    public static final int color_table = 0x7f090197;
    public static final int common_actionbar = 0x7f090198;
    public static final int common_actionbar_left = 0x7f090199;
    public static final int common_actionbar_leftbtn = 0x7f09019a;
    public static final int common_actionbar_rightbtn = 0x7f09019b;
    public static final int common_actionbar_title = 0x7f09019c;
    public static final int common_bottombar = 0x7f09019d;
    public static final int common_bottombar_title = 0x7f09019e;
    public static final int common_bottompopup_layout = 0x7f09019f;
    public static final int common_keyboard = 0x7f0901a0;
    public static final int compat_latest = 0x7f0901a1;
    public static final int compat_rom11 = 0x7f0901a2;
    public static final int complex_verticalbutton = 0x7f0901a3;
    public static final int compress = 0x7f0901a4;
    public static final int confirm_button = 0x7f0901a5;
    /**
     * connectionLine1 to connectionLine6 have single-digit suffixes, so connectionLineN =
     * 0x7f0901a5 + N; connectionLine6 is 0x1ab. Arithmetic like this holds only while the group
     * stays below ten members.
     */
    public static final int connectionLine1 = 0x7f0901a6;
    public static final int connectionLine2 = 0x7f0901a7;
    public static final int connectionLine3 = 0x7f0901a8;
    public static final int connectionLine4 = 0x7f0901a9;
    public static final int connectionLine5 = 0x7f0901aa;
    public static final int connectionLine6 = 0x7f0901ab;
    public static final int constraint = 0x7f0901ac;
    public static final int container = 0x7f0901ad;
    public static final int content = 0x7f0901ae;
    public static final int contentPanel = 0x7f0901af;
    public static final int content_checkbox_layout = 0x7f0901b0;
    public static final int content_description = 0x7f0901b1;
    public static final int content_layout = 0x7f0901b2;
    public static final int content_loading_layout_desc = 0x7f0901b3;
    public static final int content_loading_layout_progressbar = 0x7f0901b4;
    public static final int content_progress_layout = 0x7f0901b5;
    public static final int content_progress_layout_num = 0x7f0901b6;
    public static final int content_progress_layout_percent = 0x7f0901b7;
    public static final int content_progress_layout_progressbar = 0x7f0901b8;
    public static final int content_progress_layout_text = 0x7f0901b9;
    public static final int content_tip = 0x7f0901ba;
    public static final int contiguous = 0x7f0901bb;
    public static final int continue_button = 0x7f0901bc;
    public static final int continuousVelocity = 0x7f0901bd;
    public static final int convert_type = 0x7f0901be;
    public static final int coordinator = 0x7f0901bf;
    public static final int cos = 0x7f0901c0;
    public static final int counterclockwise = 0x7f0901c1;
    public static final int currentColor = 0x7f0901c2;
    public static final int currentState = 0x7f0901c3;
    public static final int custom = 0x7f0901c4;
    public static final int customPanel = 0x7f0901c5;
    public static final int custom_type = 0x7f0901c6;
    public static final int cut = 0x7f0901c7;
    public static final int date_picker_actions = 0x7f0901c8;
    public static final int decelerate = 0x7f0901c9;
    public static final int decelerateAndComplete = 0x7f0901ca;
    public static final int decor_content_parent = 0x7f0901cb;
    public static final int defaultApplyGlobalTheme = 0x7f0901cc;
    public static final int default_activity_button = 0x7f0901cd;
    /**
     * deleteBtn1 to deleteBtn6 follow the same single-digit rule: deleteBtnN = 0x7f0901cd + N,
     * from 0x1ce to 0x1d3. deltaRelative comes right after at 0x1d4 because the fourth letters are
     * 'e' in delete and 't' in delta.
     */
    public static final int deleteBtn1 = 0x7f0901ce;
    public static final int deleteBtn2 = 0x7f0901cf;
    public static final int deleteBtn3 = 0x7f0901d0;
    public static final int deleteBtn4 = 0x7f0901d1;
    public static final int deleteBtn5 = 0x7f0901d2;
    public static final int deleteBtn6 = 0x7f0901d3;
    public static final int deltaRelative = 0x7f0901d4;
    public static final int dependency_ordering = 0x7f0901d5;
    public static final int description_title = 0x7f0901d6;
    public static final int design_bottom_sheet = 0x7f0901d7;
    public static final int design_menu_item_action_area = 0x7f0901d8;
    public static final int design_menu_item_action_area_stub = 0x7f0901d9;
    public static final int design_menu_item_text = 0x7f0901da;
    public static final int design_navigation_view = 0x7f0901db;
    public static final int devideView1 = 0x7f0901dc;
    public static final int devideView2 = 0x7f0901dd;
    public static final int dialog_button = 0x7f0901de;
    public static final int dimensions = 0x7f0901df;
    public static final int direct = 0x7f0901e0;
    public static final int disableHome = 0x7f0901e1;
    public static final int disableIntraAutoTransition = 0x7f0901e2;
    public static final int disablePostScroll = 0x7f0901e3;
    public static final int disableScroll = 0x7f0901e4;
    public static final int disjoint = 0x7f0901e5;
    public static final int divider = 0x7f0901e6;
    public static final int dividerView = 0x7f0901e7;
    public static final int doNotRemindAgain = 0x7f0901e8;
    public static final int doneBtn = 0x7f0901e9;
    public static final int doneText = 0x7f0901ea;
    public static final int dot = 0x7f0901eb;
    public static final int download = 0x7f0901ec;
    public static final int download_button = 0x7f0901ed;
    /**
     * Eight drag ids run from 0x1ee to 0x1f5, dragAnticlockwise to dragUp. They are ordered by the
     * capital after drag: A, C, D, E, L, R, S, U. drag_hot (0x1f6) follows all of them because '_'
     * is above every capital.
     */
    public static final int dragAnticlockwise = 0x7f0901ee;
    public static final int dragClockwise = 0x7f0901ef;
    public static final int dragDown = 0x7f0901f0;
    public static final int dragEnd = 0x7f0901f1;
    public static final int dragLeft = 0x7f0901f2;
    public static final int dragRight = 0x7f0901f3;
    public static final int dragStart = 0x7f0901f4;
    public static final int dragUp = 0x7f0901f5;
    public static final int drag_hot = 0x7f0901f6;
    public static final int drawToolsbarContainer = 0x7f0901f7;
    public static final int dropdown_menu = 0x7f0901f8;
    public static final int dwgContentView = 0x7f0901f9;
    public static final int dwgFloatView = 0x7f0901fa;
    public static final int dwgPromtView = 0x7f0901fb;
    public static final int dwgView = 0x7f0901fc;
    public static final int dwgViewContainer = 0x7f0901fd;
    public static final int dwgWindowRoot = 0x7f0901fe;
    public static final int dwgview_actionbar = 0x7f0901ff;
    public static final int easeIn = 0x7f090200;
    public static final int easeInOut = 0x7f090201;
    public static final int easeOut = 0x7f090202;
    public static final int east = 0x7f090203;
    public static final int edit_query = 0x7f090204;
    public static final int effective_date = 0x7f090205;
    public static final int elastic = 0x7f090206;
    public static final int emptyColorImage = 0x7f090207;
    public static final int empty_barrier = 0x7f090208;
    public static final int empty_view = 0x7f090209;
    public static final int end = 0x7f09020a;
    public static final int endToStart = 0x7f09020b;
    public static final int enterAlways = 0x7f09020c;
    public static final int enterAlwaysCollapsed = 0x7f09020d;
    public static final int enterEditmodeButton = 0x7f09020e;
    public static final int enterEditmodeGroup = 0x7f09020f;
    public static final int errorImage = 0x7f090210;
    public static final int exitFullscreenBtn = 0x7f090211;
    public static final int exitUntilCollapsed = 0x7f090212;
    public static final int expand_activities_button = 0x7f090213;
    public static final int expanded_menu = 0x7f090214;
    public static final int exportBtn = 0x7f090215;
    public static final int exportToolsbarContainer = 0x7f090216;
    public static final int exportingImage = 0x7f090217;
    public static final int exportingLayout = 0x7f090218;
    public static final int exportingView = 0x7f090219;
    public static final int fade = 0x7f09021a;
    public static final int fileName = 0x7f09021b;
    public static final int fileSnapShotBg = 0x7f09021c;
    public static final int fileSnapShotGroup = 0x7f09021d;
    public static final int fileSnapshot = 0x7f09021e;
    public static final int file_arrow = 0x7f09021f;
    public static final int file_explorer_title = 0x7f090220;
    public static final int file_index_name = 0x7f090221;
    public static final int file_index_right_arrow = 0x7f090222;
    public static final int file_item_date = 0x7f090223;
    public static final int file_item_icon = 0x7f090224;
    public static final int file_item_name = 0x7f090225;
    public static final int file_list_layout = 0x7f090226;
    public static final int file_logo = 0x7f090227;
    public static final int file_name_edit = 0x7f090228;
    public static final int file_num = 0x7f090229;
    public static final int file_save_as_des = 0x7f09022a;
    public static final int fileinfo_actionbar = 0x7f09022b;
    public static final int files = 0x7f09022c;
    public static final int filesTreeView = 0x7f09022d;
    public static final int fill = 0x7f09022e;
    public static final int fill_horizontal = 0x7f09022f;
    public static final int fill_vertical = 0x7f090230;
    public static final int filled = 0x7f090231;
    public static final int fitToContents = 0x7f090232;
    public static final int five_analysis_ll = 0x7f090233;
    public static final int five_analysis_tip = 0x7f090234;
    public static final int five_image = 0x7f090235;
    public static final int fixed = 0x7f090236;
    public static final int flip = 0x7f090237;
    public static final int floating = 0x7f090238;
    public static final int forever = 0x7f090239;
    public static final int formatButton = 0x7f09023a;
    public static final int formatField = 0x7f09023b;
    public static final int formatLayout = 0x7f09023c;
    public static final int formatTitle = 0x7f09023d;
    public static final int fpsTextView = 0x7f09023e;
    public static final int fragment_container_view_tag = 0x7f09023f;
    public static final int frost = 0x7f090240;
    public static final int full_fun_button = 0x7f090241;
    public static final int full_fun_container = 0x7f090242;
    public static final int full_fun_desc = 0x7f090243;
    public static final int full_fun_title = 0x7f090244;
    public static final int functionView = 0x7f090245;
    public static final int get_button = 0x7f090246;
    public static final int get_button2 = 0x7f090247;
    public static final int ghost_view = 0x7f090248;
    public static final int ghost_view_holder = 0x7f090249;
    public static final int gone = 0x7f09024a;
    public static final int graph = 0x7f09024b;
    public static final int graph_wrap = 0x7f09024c;
    public static final int group_divider = 0x7f09024d;
    public static final int grouping = 0x7f09024e;
    public static final int groups = 0x7f09024f;
    public static final int guide_close_btn = 0x7f090250;
    public static final int guide_image_one = 0x7f090251;
    public static final int guide_image_two = 0x7f090252;
    public static final int guide_text = 0x7f090253;
    /**
     * guideline, guideline1 and guideline2 take 0x254, 0x255 and 0x256. The bare name precedes its
     * numbered forms, and '1' (0x31) precedes '2' (0x32).
     */
    public static final int guideline = 0x7f090254;
    public static final int guideline1 = 0x7f090255;
    public static final int guideline2 = 0x7f090256;
    public static final int hardware = 0x7f090257;
    public static final int header_title = 0x7f090258;
    public static final int help_and_feedback_ll = 0x7f090259;
    public static final int help_and_feedback_webView = 0x7f09025a;
    public static final int hideStroke_bottom = 0x7f09025b;
    public static final int hideStroke_end = 0x7f09025c;
    public static final int hideStroke_no = 0x7f09025d;
    public static final int hideStroke_start = 0x7f09025e;
    public static final int hideStroke_top = 0x7f09025f;
    public static final int hideable = 0x7f090260;
    public static final int home = 0x7f090261;
    public static final int homeAsUp = 0x7f090262;
    public static final int honorRequest = 0x7f090263;
    public static final int horizontal_only = 0x7f090264;
    public static final int ic_image = 0x7f090265;
    public static final int icon = 0x7f090266;
    public static final int icon_group = 0x7f090267;
    public static final int icon_img = 0x7f090268;
    public static final int icon_layout = 0x7f090269;
    public static final int icon_message = 0x7f09026a;
    public static final int icon_scroll_layout = 0x7f09026b;
    /**
     * icon_size_24 through icon_size_64 take 0x26c to 0x270. The digits belong only to the names:
     * icon_size_24 holds 0x7f09026c, which is 2131296876, not 24. Concatenating an int into a
     * string prints it in decimal, so subtract 2131296256 (0x7f090000) to get the entry index,
     * here 620 = 0x26c.
     */
    public static final int icon_size_24 = 0x7f09026c;
    public static final int icon_size_30 = 0x7f09026d;
    public static final int icon_size_36 = 0x7f09026e;
    public static final int icon_size_48 = 0x7f09026f;
    public static final int icon_size_64 = 0x7f090270;
    public static final int icon_title_ll = 0x7f090271;
    public static final int ifRoom = 0x7f090272;
    public static final int ignore = 0x7f090273;
    public static final int ignoreRequest = 0x7f090274;
    public static final int ill_input_char = 0x7f090275;
    public static final int image = 0x7f090276;
    public static final int imageGroup = 0x7f090277;
    public static final int imageInfoButton = 0x7f090278;
    public static final int imageInfoDesc = 0x7f090279;
    public static final int imageInfoPath = 0x7f09027a;
    public static final int imageView = 0x7f09027b;
    public static final int image_forgot_passcode = 0x7f09027c;
    public static final int immediateStop = 0x7f09027d;
    public static final int importBtn = 0x7f09027e;
    public static final int included = 0x7f09027f;
    public static final int info = 0x7f090280;
    public static final int infoContent = 0x7f090281;
    public static final int infoMore = 0x7f090282;
    public static final int infoTitle = 0x7f090283;
    public static final int input = 0x7f090284;
    public static final int inputField = 0x7f090285;
    public static final int input_clear_btn = 0x7f090286;
    public static final int input_filename = 0x7f090287;
    public static final int input_panel = 0x7f090288;
    public static final int input_parent = 0x7f090289;
    public static final int insertImageTouchLayer = 0x7f09028a;
    public static final int insertImageViewGroup = 0x7f09028b;
    public static final int insert_Image = 0x7f09028c;
    public static final int insertedImageLayer = 0x7f09028d;
    public static final int invisible = 0x7f09028e;
    public static final int inward = 0x7f09028f;
    public static final int italic = 0x7f090290;
    /**
     * item1 to item4 take 0x291 to 0x294, so itemN = 0x7f090290 + N. item_anchorview follows at
     * 0x295 because '4' (0x34) is below '_' (0x5F).
     */
    public static final int item1 = 0x7f090291;
    public static final int item2 = 0x7f090292;
    public static final int item3 = 0x7f090293;
    public static final int item4 = 0x7f090294;
    public static final int item_anchorview = 0x7f090295;
    public static final int item_content = 0x7f090296;
    public static final int item_content_with_dot = 0x7f090297;
    public static final int item_divider = 0x7f090298;
    public static final int item_image = 0x7f090299;
    public static final int item_normal_divider = 0x7f09029a;
    public static final int item_root = 0x7f09029b;
    public static final int item_root_container = 0x7f09029c;
    public static final int item_text = 0x7f09029d;
    public static final int item_title = 0x7f09029e;
    public static final int item_touch_helper_previous_elevation = 0x7f09029f;
    /**
     * iv_1 to iv_5 take 0x2a0 to 0x2a4. iv_image (0x2a5) and iv_vimg (0x2a6) come after them
     * because digits sort below lowercase letters.
     */
    public static final int iv_1 = 0x7f0902a0;
    public static final int iv_2 = 0x7f0902a1;
    public static final int iv_3 = 0x7f0902a2;
    public static final int iv_4 = 0x7f0902a3;
    public static final int iv_5 = 0x7f0902a4;
    public static final int iv_image = 0x7f0902a5;
    public static final int iv_vimg = 0x7f0902a6;
    public static final int jumpToEnd = 0x7f0902a7;
    public static final int jumpToStart = 0x7f0902a8;
    public static final int keep_background = 0x7f0902a9;
    /**
     * The fourteen keyboardButton ids, 0x2aa to 0x2b7, are also in text order. keyboardButton0 is
     * 0x2aa, keyboardButton1 is 0x2ab, keyboardButton10 to keyboardButton13 are 0x2ac to 0x2af,
     * and keyboardButton2 to keyboardButton9 are 0x2b0 to 0x2b7. keyboardButton5 is 0x2b3, whereas
     * 0x2aa + 5 = 0x2af is keyboardButton13.
     */
    public static final int keyboardButton0 = 0x7f0902aa;
    public static final int keyboardButton1 = 0x7f0902ab;
    public static final int keyboardButton10 = 0x7f0902ac;
    public static final int keyboardButton11 = 0x7f0902ad;
    public static final int keyboardButton12 = 0x7f0902ae;
    public static final int keyboardButton13 = 0x7f0902af;
    public static final int keyboardButton2 = 0x7f0902b0;
    public static final int keyboardButton3 = 0x7f0902b1;
    public static final int keyboardButton4 = 0x7f0902b2;
    public static final int keyboardButton5 = 0x7f0902b3;
    public static final int keyboardButton6 = 0x7f0902b4;
    public static final int keyboardButton7 = 0x7f0902b5;
    public static final int keyboardButton8 = 0x7f0902b6;
    public static final int keyboardButton9 = 0x7f0902b7;
    public static final int labeled = 0x7f0902b8;
    public static final int lastPoint = 0x7f0902b9;
    public static final int layerListContainer = 0x7f0902ba;
    public static final int layerToolsTitle = 0x7f0902bb;
    public static final int layerlist_listview = 0x7f0902bc;
    public static final int layout = 0x7f0902bd;
    public static final int layout_item = 0x7f0902be;
    /**
     * layoutcolor_btn1 to layoutcolor_btn5 take 0x2bf to 0x2c3, one apart, so layoutcolor_btnN =
     * 0x7f0902be + N for N from 1 to 5.
     */
    public static final int layoutcolor_btn1 = 0x7f0902bf;
    public static final int layoutcolor_btn2 = 0x7f0902c0;
    public static final int layoutcolor_btn3 = 0x7f0902c1;
    public static final int layoutcolor_btn4 = 0x7f0902c2;
    public static final int layoutcolor_btn5 = 0x7f0902c3;
    public static final int layoutlist_listview = 0x7f0902c4;
    public static final int layouttools_item_layout = 0x7f0902c5;
    public static final int lbPoint = 0x7f0902c6;
    public static final int left = 0x7f0902c7;
    public static final int leftBtn = 0x7f0902c8;
    public static final int leftButton = 0x7f0902c9;
    public static final int leftGroup = 0x7f0902ca;
    public static final int leftSafeView = 0x7f0902cb;
    public static final int leftText = 0x7f0902cc;
    public static final int leftToRight = 0x7f0902cd;
    public static final int left_barrier = 0x7f0902ce;
    public static final int left_icon = 0x7f0902cf;
    public static final int left_space = 0x7f0902d0;
    public static final int legacy = 0x7f0902d1;
    /**
     * line1 and line3 are adjacent at 0x2d2 and 0x2d3. Entry numbers follow the names that are
     * declared, not the digits inside them, so no id can be derived from a suffix value.
     */
    public static final int line1 = 0x7f0902d2;
    public static final int line3 = 0x7f0902d3;
    /**
     * line_1 to line_3 (0x2d4 to 0x2d6) come after line3 because the fifth characters compare '3'
     * (0x33) against '_' (0x5F).
     */
    public static final int line_1 = 0x7f0902d4;
    public static final int line_2 = 0x7f0902d5;
    public static final int line_3 = 0x7f0902d6;
    public static final int linear = 0x7f0902d7;
    public static final int listMode = 0x7f0902d8;
    public static final int listView = 0x7f0902d9;
    public static final int list_divider = 0x7f0902da;
    public static final int list_icon = 0x7f0902db;
    public static final int list_item = 0x7f0902dc;
    public static final int list_main_content = 0x7f0902dd;
    public static final int list_main_item = 0x7f0902de;
    public static final int list_select_item_container = 0x7f0902df;
    public static final int list_select_item_container_checkbox = 0x7f0902e0;
    public static final int list_select_item_container_radiobtn = 0x7f0902e1;
    public static final int list_sub_item = 0x7f0902e2;
    public static final int load_more_footer = 0x7f0902e3;
    public static final int load_more_load_end_view = 0x7f0902e4;
    public static final int load_more_load_fail_view = 0x7f0902e5;
    public static final int load_more_loading_view = 0x7f0902e6;
    public static final int load_rl = 0x7f0902e7;
    public static final int loading = 0x7f0902e8;
    public static final int loadingImage = 0x7f0902e9;
    public static final int loadingText = 0x7f0902ea;
    public static final int loading_layout = 0x7f0902eb;
    public static final int loading_progress = 0x7f0902ec;
    public static final int loading_text = 0x7f0902ed;
    public static final int loading_title = 0x7f0902ee;
    public static final int loading_view = 0x7f0902ef;
    public static final int locationLabel = 0x7f0902f0;
    public static final int logo = 0x7f0902f1;
    public static final int lottieView = 0x7f0902f2;
    public static final int lottie_layer_name = 0x7f0902f3;
    public static final int ltPoint = 0x7f0902f4;
    public static final int ly_btn = 0x7f0902f5;
    public static final int main_button = 0x7f0902f6;
    public static final int markToolsBottombarContainer = 0x7f0902f7;
    public static final int maskDwgView = 0x7f0902f8;
    public static final int masked = 0x7f0902f9;
    public static final int match_constraint = 0x7f0902fa;
    public static final int match_parent = 0x7f0902fb;
    /**
     * Nineteen material_ ids run without a gap from 0x2fc to 0x30e. match_constraint (0x2fa) and
     * match_parent (0x2fb) come just before them because the fourth characters are 'c' in match
     * and 'e' in material.
     */
    public static final int material_clock_display = 0x7f0902fc;
    public static final int material_clock_face = 0x7f0902fd;
    public static final int material_clock_hand = 0x7f0902fe;
    public static final int material_clock_period_am_button = 0x7f0902ff;
    public static final int material_clock_period_pm_button = 0x7f090300;
    public static final int material_clock_period_toggle = 0x7f090301;
    public static final int material_hour_text_input = 0x7f090302;
    public static final int material_hour_tv = 0x7f090303;
    public static final int material_label = 0x7f090304;
    public static final int material_minute_text_input = 0x7f090305;
    public static final int material_minute_tv = 0x7f090306;
    public static final int material_textinput_timepicker = 0x7f090307;
    public static final int material_timepicker_cancel_button = 0x7f090308;
    public static final int material_timepicker_container = 0x7f090309;
    public static final int material_timepicker_edit_text = 0x7f09030a;
    public static final int material_timepicker_mode_button = 0x7f09030b;
    public static final int material_timepicker_ok_button = 0x7f09030c;
    public static final int material_timepicker_view = 0x7f09030d;
    public static final int material_value_index = 0x7f09030e;
    public static final int measureScrollView = 0x7f09030f;
    public static final int measureToolsTitle = 0x7f090310;
    public static final int measureToolsbarContainer = 0x7f090311;
    public static final int measureUnitviewToolsbarContainer = 0x7f090312;
    public static final int menu_view_immersive = 0x7f090313;
    public static final int mergeClose = 0x7f090314;
    public static final int mergeText = 0x7f090315;
    public static final int message = 0x7f090316;
    public static final int message1 = 0x7f090317;
    public static final int message2 = 0x7f090318;
    public static final int messageText = 0x7f090319;
    public static final int message_custom = 0x7f09031a;
    public static final int middle = 0x7f09031b;
    public static final int mimetype_tv = 0x7f09031c;
    public static final int mini = 0x7f09031d;
    public static final int modelToolsbarContainer = 0x7f09031e;
    public static final int month_grid = 0x7f09031f;
    public static final int month_navigation_bar = 0x7f090320;
    public static final int month_navigation_fragment_toggle = 0x7f090321;
    public static final int month_navigation_next = 0x7f090322;
    public static final int month_navigation_previous = 0x7f090323;
    public static final int month_title = 0x7f090324;
    public static final int moreButton = 0x7f090325;
    public static final int moreButtonGroup = 0x7f090326;
    public static final int moreItem = 0x7f090327;
    public static final int motion_base = 0x7f090328;
    /**
     * Twenty-three mtrl_ ids occupy 0x329 to 0x33f in one unbroken run. multifile_delete (0x340)
     * follows because 'u' (0x75) in mu is above 't' (0x74) in mt.
     */
    public static final int mtrl_anchor_parent = 0x7f090329;
    public static final int mtrl_calendar_day_selector_frame = 0x7f09032a;
    public static final int mtrl_calendar_days_of_week = 0x7f09032b;
    public static final int mtrl_calendar_frame = 0x7f09032c;
    public static final int mtrl_calendar_main_pane = 0x7f09032d;
    public static final int mtrl_calendar_months = 0x7f09032e;
    public static final int mtrl_calendar_selection_frame = 0x7f09032f;
    public static final int mtrl_calendar_text_input_frame = 0x7f090330;
    public static final int mtrl_calendar_year_selector_frame = 0x7f090331;
    public static final int mtrl_card_checked_layer_id = 0x7f090332;
    public static final int mtrl_child_content_container = 0x7f090333;
    public static final int mtrl_internal_children_alpha_tag = 0x7f090334;
    public static final int mtrl_motion_snapshot_view = 0x7f090335;
    public static final int mtrl_picker_fullscreen = 0x7f090336;
    public static final int mtrl_picker_header = 0x7f090337;
    public static final int mtrl_picker_header_selection_text = 0x7f090338;
    public static final int mtrl_picker_header_title_and_selection = 0x7f090339;
    public static final int mtrl_picker_header_toggle = 0x7f09033a;
    public static final int mtrl_picker_text_input_date = 0x7f09033b;
    public static final int mtrl_picker_text_input_range_end = 0x7f09033c;
    public static final int mtrl_picker_text_input_range_start = 0x7f09033d;
    public static final int mtrl_picker_title_text = 0x7f09033e;
    public static final int mtrl_view_tag_bottom_padding = 0x7f09033f;
    public static final int multifile_delete = 0x7f090340;
    public static final int multipleChoice = 0x7f090341;
    public static final int multiply = 0x7f090342;
    public static final int name = 0x7f090343;
    /**
     * Six navigation_bar_item_ ids take 0x344 to 0x349; navigation_header_container at 0x34a
     * follows because 'b' (0x62) is below 'h' (0x68).
     */
    public static final int navigation_bar_item_active_indicator_view = 0x7f090344;
    public static final int navigation_bar_item_icon_container = 0x7f090345;
    public static final int navigation_bar_item_icon_view = 0x7f090346;
    public static final int navigation_bar_item_labels_group = 0x7f090347;
    public static final int navigation_bar_item_large_label_view = 0x7f090348;
    public static final int navigation_bar_item_small_label_view = 0x7f090349;
    public static final int navigation_header_container = 0x7f09034a;
    public static final int negativeButton = 0x7f09034b;
    public static final int nested_layout = 0x7f09034c;
    public static final int network_layout = 0x7f09034d;
    public static final int network_tip = 0x7f09034e;
    public static final int neutralBtn = 0x7f09034f;
    public static final int never = 0x7f090350;
    public static final int neverCompleteToEnd = 0x7f090351;
    public static final int neverCompleteToStart = 0x7f090352;
    public static final int nextSearchBtn = 0x7f090353;
    public static final int nextSearchGroup = 0x7f090354;
    public static final int noScroll = 0x7f090355;
    public static final int noState = 0x7f090356;
    public static final int none = 0x7f090357;
    public static final int none_type = 0x7f090358;
    public static final int normal = 0x7f090359;
    public static final int north = 0x7f09035a;
    public static final int notApplyGlobalTheme = 0x7f09035b;
    public static final int notification_background = 0x7f09035c;
    public static final int notification_main_column = 0x7f09035d;
    public static final int notification_main_column_container = 0x7f09035e;
    public static final int nsl_note = 0x7f09035f;
    /**
     * off (0x360) and on (0x363) are three entries apart because office_version_tv (0x361) and
     * okBtn (0x362) sort between them. Their values are ordinary entry ids, not 0 and 1.
     */
    public static final int off = 0x7f090360;
    public static final int office_version_tv = 0x7f090361;
    public static final int okBtn = 0x7f090362;
    public static final int on = 0x7f090363;
    public static final int onInterceptTouchReturnSwipe = 0x7f090364;
    public static final int only_open = 0x7f090365;
    public static final int openOtherBtn = 0x7f090366;
    public static final int open_and_save = 0x7f090367;
    public static final int operationArea = 0x7f090368;
    /**
     * Thirty-four torviria_ ids fill 0x7f090369 through 0x7f09038a, between operationArea at 0x368
     * and outline at 0x38b. The first one is 0x7f090369, which is 2131297129 in decimal.
     */
    public static final int torviria_dialog_bottom_scroll_view = 0x7f090369;
    public static final int torviria_dialog_divider = 0x7f09036a;
    public static final int torviria_dialog_lifecycle_listener = 0x7f09036b;
    public static final int torviria_dialog_top_cover_view = 0x7f09036c;
    public static final int torviria_dialog_top_scroll_layout = 0x7f09036d;
    public static final int torviria_dialog_top_scroll_view = 0x7f09036e;
    public static final int torviria_vcore_animatedvectordrawable_listener_rom14 = 0x7f09036f;
    public static final int torviria_vcore_badge_drawable_attach_animator_rom14 = 0x7f090370;
    public static final int torviria_vcore_badge_drawable_detach_animator_rom14 = 0x7f090371;
    public static final int torviria_vcore_viewtouchlistener_alpha_rom14 = 0x7f090372;
    public static final int torviria_vcore_viewtouchlistener_animType_rom14 = 0x7f090373;
    public static final int torviria_vcore_viewtouchlistener_customtouchlistener_rom14 = 0x7f090374;
    public static final int torviria_vcore_viewtouchlistener_down_animator_animatorlistener_rom14 = 0x7f090375;
    public static final int torviria_vcore_viewtouchlistener_down_animator_rom14 = 0x7f090376;
    public static final int torviria_vcore_viewtouchlistener_scale_rom14 = 0x7f090377;
    public static final int torviria_vcore_viewtouchlistener_up_animator_duration_time_rom14 = 0x7f090378;
    public static final int torviria_vcore_viewtouchlistener_up_animator_rom14 = 0x7f090379;
    public static final int torviria_vdialog_multiline_view_tag = 0x7f09037a;
    public static final int torviria_vdialog_single_view_tag = 0x7f09037b;
    public static final int torviria_vedittext_line_content = 0x7f09037c;
    public static final int torviria_vmoveboolbutton_rotateloading_loadingColor_rom15_0 = 0x7f09037d;
    public static final int torviria_vmoveboolbutton_rotateloading_ringEndColor_rom15_0 = 0x7f09037e;
    public static final int torviria_vtoolbar_edit_center_title_rom14_0 = 0x7f09037f;
    public static final int torviria_vtoolbar_edit_left_button_rom14_0 = 0x7f090380;
    public static final int torviria_vtoolbar_edit_right_button_rom14_0 = 0x7f090381;
    public static final int torviria_vtoolbar_menu_vcheckbox_rom14_0 = 0x7f090382;
    public static final int torviria_vtoolbar_menuview_tagkey_mark_top_end_rom14_0 = 0x7f090383;
    public static final int torviria_vtoolbar_navigation_view_btn_rom14_0 = 0x7f090384;
    public static final int torviria_vtoolbar_navigation_view_checkbox_rom14_0 = 0x7f090385;
    public static final int torviria_vtoolbar_navigation_view_rom14_0 = 0x7f090386;
    public static final int torviria_vtoolbar_normal_sub_title_rom14_0 = 0x7f090387;
    public static final int torviria_vtoolbar_normal_title_rom14_0 = 0x7f090388;
    public static final int torviria_vtoolbar_optimize_viewcomsume_isinit_rom14_0 = 0x7f090389;
    public static final int torviria_vtoolbar_vmenuItemview_itemdata_rom14_0 = 0x7f09038a;
    public static final int outline = 0x7f09038b;
    public static final int outward = 0x7f09038c;
    public static final int overshoot = 0x7f09038d;
    public static final int packed = 0x7f09038e;
    public static final int paletteBtn = 0x7f09038f;
    public static final int paletteDropDown = 0x7f090390;
    public static final int paletteTitle = 0x7f090391;
    public static final int parallax = 0x7f090392;
    public static final int parent = 0x7f090393;
    public static final int parentPanel = 0x7f090394;
    public static final int parentRelative = 0x7f090395;
    public static final int parent_matrix = 0x7f090396;
    public static final int passcode_logo = 0x7f090397;
    public static final int password_toggle = 0x7f090398;
    public static final int path = 0x7f090399;
    public static final int pathRelative = 0x7f09039a;
    public static final int peekHeight = 0x7f09039b;
    public static final int percent = 0x7f09039c;
    public static final int pin = 0x7f09039d;
    public static final int pin_code_row = 0x7f09039e;
    /**
     * pin (0x39d) and pin_code_row (0x39e) come before pincode_1 because '_' (0x5F) is below 'c'
     * (0x63). The four pincode_ ids then follow pincode_N = 0x7f09039e + N, ending at 0x3a2.
     */
    public static final int pincode_1 = 0x7f09039f;
    public static final int pincode_2 = 0x7f0903a0;
    public static final int pincode_3 = 0x7f0903a1;
    public static final int pincode_4 = 0x7f0903a2;
    public static final int plug_size = 0x7f0903a3;
    public static final int position = 0x7f0903a4;
    public static final int positiveButton = 0x7f0903a5;
    public static final int postLayout = 0x7f0903a6;
    public static final int preSearchBtn = 0x7f0903a7;
    public static final int preSearchGroup = 0x7f0903a8;
    public static final int precisionRow = 0x7f0903a9;
    public static final int precisionValue = 0x7f0903aa;
    public static final int privacyContent = 0x7f0903ab;
    public static final int privacyState = 0x7f0903ac;
    public static final int privacyStateContent = 0x7f0903ad;
    public static final int privacy_compliance_content = 0x7f0903ae;
    public static final int privacy_compliance_root = 0x7f0903af;
    public static final int privacy_state = 0x7f0903b0;
    public static final int progress = 0x7f0903b1;
    public static final int progressBar = 0x7f0903b2;
    public static final int progressText = 0x7f0903b3;
    public static final int progressView = 0x7f0903b4;
    public static final int progress_bar = 0x7f0903b5;
    public static final int progress_circular = 0x7f0903b6;
    public static final int progress_horizontal = 0x7f0903b7;
    public static final int progress_layout = 0x7f0903b8;
    public static final int progress_tip = 0x7f0903b9;
    public static final int promtBgView = 0x7f0903ba;
    public static final int promtTextGroup = 0x7f0903bb;
    public static final int promtTextView = 0x7f0903bc;
    public static final int prvacy_title = 0x7f0903bd;
    public static final int quickShareLayout = 0x7f0903be;
    public static final int radio = 0x7f0903bf;
    public static final int radio_button = 0x7f0903c0;
    public static final int ratio = 0x7f0903c1;
    public static final int rbPoint = 0x7f0903c2;
    public static final int rectangles = 0x7f0903c3;
    public static final int recycler_view = 0x7f0903c4;
    public static final int redoButton = 0x7f0903c5;
    public static final int redoGroup = 0x7f0903c6;
    public static final int rename_tip = 0x7f0903c7;
    public static final int restart = 0x7f0903c8;
    public static final int retain_dialog_title = 0x7f0903c9;
    public static final int retry_button = 0x7f0903ca;
    public static final int reverse = 0x7f0903cb;
    public static final int reverseSawtooth = 0x7f0903cc;
    public static final int right = 0x7f0903cd;
    public static final int rightBtnButton = 0x7f0903ce;
    public static final int rightBtnLayout = 0x7f0903cf;
    public static final int rightBtnText = 0x7f0903d0;
    public static final int rightButton = 0x7f0903d1;
    public static final int rightGroup = 0x7f0903d2;
    public static final int rightSafeView = 0x7f0903d3;
    public static final int rightText = 0x7f0903d4;
    public static final int rightToLeft = 0x7f0903d5;
    public static final int right_barrier = 0x7f0903d6;
    public static final int right_icon = 0x7f0903d7;
    public static final int right_selected_icon = 0x7f0903d8;
    public static final int right_side = 0x7f0903d9;
    public static final int right_space = 0x7f0903da;
    public static final int rounded = 0x7f0903db;
    public static final int row_detail = 0x7f0903dc;
    public static final int row_fileimage = 0x7f0903dd;
    public static final int row_fileimage_layout = 0x7f0903de;
    public static final int row_filename = 0x7f0903df;
    public static final int row_index_key = 0x7f0903e0;
    public static final int row_title = 0x7f0903e1;
    public static final int rtPoint = 0x7f0903e2;
    public static final int save_ll = 0x7f0903e3;
    public static final int save_non_transition_alpha = 0x7f0903e4;
    public static final int save_overlay_view = 0x7f0903e5;
    public static final int sawtooth = 0x7f0903e6;
    public static final int scale = 0x7f0903e7;
    public static final int screen = 0x7f0903e8;
    public static final int scroll = 0x7f0903e9;
    public static final int scrollContainer = 0x7f0903ea;
    public static final int scrollIndicatorDown = 0x7f0903eb;
    public static final int scrollIndicatorUp = 0x7f0903ec;
    public static final int scrollView = 0x7f0903ed;
    public static final int scroll_content = 0x7f0903ee;
    public static final int scroll_content_stub = 0x7f0903ef;
    public static final int scroll_ll = 0x7f0903f0;
    public static final int scroll_view = 0x7f0903f1;
    public static final int scrollable = 0x7f0903f2;
    public static final int scrollerContent = 0x7f0903f3;
    public static final int scrollingView = 0x7f0903f4;
    public static final int searchBarGroup = 0x7f0903f5;
    public static final int searchButton = 0x7f0903f6;
    public static final int searchButtonGroup = 0x7f0903f7;
    public static final int searchField = 0x7f0903f8;
    public static final int searchResult = 0x7f0903f9;
    public static final int searchSettingBtn = 0x7f0903fa;
    public static final int searchSettingGroup = 0x7f0903fb;
    public static final int search_badge = 0x7f0903fc;
    public static final int search_bar = 0x7f0903fd;
    public static final int search_button = 0x7f0903fe;
    public static final int search_close_btn = 0x7f0903ff;
    public static final int search_edit_frame = 0x7f090400;
    public static final int search_go_btn = 0x7f090401;
    public static final int search_mag_icon = 0x7f090402;
    public static final int search_plate = 0x7f090403;
    public static final int search_src_text = 0x7f090404;
    public static final int search_voice_btn = 0x7f090405;
    public static final int secondary_button = 0x7f090406;
    public static final int segmentGroup = 0x7f090407;
    public static final int select_dialog_listview = 0x7f090408;
    public static final int selected = 0x7f090409;
    public static final int selectionToolsbarContainer = 0x7f09040a;
    public static final int selection_type = 0x7f09040b;
    /**
     * The setting ids run from settingAccessoryView (0x40c) to settingTitleGroup (0x412), then
     * setting_ underscore names from 0x413 to 0x417. settings_title follows at 0x418 because '_'
     * (0x5F) is below 's' (0x73).
     */
    public static final int settingAccessoryView = 0x7f09040c;
    public static final int settingDetailView = 0x7f09040d;
    public static final int settingSeparteView = 0x7f09040e;
    public static final int settingSubTitle = 0x7f09040f;
    public static final int settingSwitchButton = 0x7f090410;
    public static final int settingTitle = 0x7f090411;
    public static final int settingTitleGroup = 0x7f090412;
    public static final int setting_arrow_of_arrow_item = 0x7f090413;
    public static final int setting_main_tv_of_arrow_item = 0x7f090414;
    public static final int setting_main_tv_of_arrow_item_tip = 0x7f090415;
    public static final int setting_root = 0x7f090416;
    public static final int setting_sec_tv_of_arrow_item = 0x7f090417;
    public static final int settings_title = 0x7f090418;
    public static final int shadow = 0x7f090419;
    public static final int shareImageView = 0x7f09041a;
    public static final int shareLayout = 0x7f09041b;
    public static final int shareNormalLayout = 0x7f09041c;
    public static final int shareRecyclerView = 0x7f09041d;
    public static final int shareTextView = 0x7f09041e;
    /**
     * Twelve shareWith ids take 0x41f to 0x42a. shareWithDWF and shareWithDWFBtn (0x41f, 0x420)
     * precede shareWithDwfText (0x421) because uppercase 'W' (0x57) is below lowercase 'w' (0x77);
     * shareWithPDFBtn (0x426) and shareWithPdfText (0x427) follow the same pattern. The DWF and
     * Dwf spellings are distinct fields.
     */
    public static final int shareWithDWF = 0x7f09041f;
    public static final int shareWithDWFBtn = 0x7f090420;
    public static final int shareWithDwfText = 0x7f090421;
    public static final int shareWithFile = 0x7f090422;
    public static final int shareWithFileBtn = 0x7f090423;
    public static final int shareWithFileText = 0x7f090424;
    public static final int shareWithPDF = 0x7f090425;
    public static final int shareWithPDFBtn = 0x7f090426;
    public static final int shareWithPdfText = 0x7f090427;
    public static final int shareWithPic = 0x7f090428;
    public static final int shareWithPicBtn = 0x7f090429;
    public static final int shareWithPicText = 0x7f09042a;
    public static final int sharedValueSet = 0x7f09042b;
    public static final int sharedValueUnset = 0x7f09042c;
    public static final int sheet_bar_icon = 0x7f09042d;
    public static final int sheet_btn = 0x7f09042e;
    public static final int sheet_dialog_close_button = 0x7f09042f;
    public static final int sheet_dialog_main_button = 0x7f090430;
    public static final int sheet_dialog_secondary_button = 0x7f090431;
    public static final int sheet_dialog_sub_title = 0x7f090432;
    public static final int sheet_dialog_title = 0x7f090433;
    public static final int sheet_dialog_title_container = 0x7f090434;
    public static final int sheet_dialog_title_description = 0x7f090435;
    public static final int sheet_dialog_title_image = 0x7f090436;
    public static final int shortcut = 0x7f090437;
    public static final int showCustom = 0x7f090438;
    public static final int showHome = 0x7f090439;
    public static final int showMergeView = 0x7f09043a;
    public static final int showTitle = 0x7f09043b;
    public static final int sin = 0x7f09043c;
    public static final int singleChoice = 0x7f09043d;
    public static final int skipCollapsed = 0x7f09043e;
    public static final int skipped = 0x7f09043f;
    public static final int slide = 0x7f090440;
    public static final int snackbar_action = 0x7f090441;
    public static final int snackbar_text = 0x7f090442;
    public static final int snap = 0x7f090443;
    public static final int snapMargins = 0x7f090444;
    public static final int snapshotListLeft = 0x7f090445;
    public static final int snapshotListRight = 0x7f090446;
    public static final int snapshotListView = 0x7f090447;
    public static final int software = 0x7f090448;
    public static final int south = 0x7f090449;
    public static final int space_1 = 0x7f09044a;
    public static final int space_2 = 0x7f09044b;
    public static final int space_3 = 0x7f09044c;
    public static final int spacer = 0x7f09044d;
    public static final int special_effects_controller_view_tag = 0x7f09044e;
    public static final int spline = 0x7f09044f;
    public static final int split_action_bar = 0x7f090450;
    public static final int spread = 0x7f090451;
    public static final int spread_inside = 0x7f090452;
    public static final int spring = 0x7f090453;
    public static final int square = 0x7f090454;
    public static final int src_atop = 0x7f090455;
    public static final int src_in = 0x7f090456;
    public static final int src_over = 0x7f090457;
    public static final int standard = 0x7f090458;
    public static final int start = 0x7f090459;
    public static final int startHorizontal = 0x7f09045a;
    public static final int startToEnd = 0x7f09045b;
    public static final int startVertical = 0x7f09045c;
    public static final int state = 0x7f09045d;
    public static final int staticLayout = 0x7f09045e;
    public static final int staticPostLayout = 0x7f09045f;
    public static final int stop = 0x7f090460;
    /**
     * Eight storage_ ids are contiguous from 0x461 to 0x468. A range test from 0x7f090461 to
     * 0x7f090468 matches exactly this group only as long as this numbering stays as shown.
     */
    public static final int storage_bar = 0x7f090461;
    public static final int storage_bar_list = 0x7f090462;
    public static final int storage_bar_list_layout = 0x7f090463;
    public static final int storage_confirm_btn = 0x7f090464;
    public static final int storage_confirm_btn_land = 0x7f090465;
    public static final int storage_root_layout = 0x7f090466;
    public static final int storage_root_tv = 0x7f090467;
    public static final int storage_root_tv_right_arrow = 0x7f090468;
    public static final int stretch = 0x7f090469;
    public static final int stroke = 0x7f09046a;
    public static final int submenuarrow = 0x7f09046b;
    public static final int submit_area = 0x7f09046c;
    public static final int subtitle = 0x7f09046d;
    public static final int subtitle_container = 0x7f09046e;
    public static final int summary = 0x7f09046f;
    public static final int supportScrollUp = 0x7f090470;
    /**
     * switchButton through switch_type take 0x471 to 0x477. The camel-case names come before
     * switch_btn (0x476) and switch_type (0x477) because every capital letter is below '_'.
     */
    public static final int switchButton = 0x7f090471;
    public static final int switchFileButton = 0x7f090472;
    public static final int switchFileGroup = 0x7f090473;
    public static final int switchFileText = 0x7f090474;
    public static final int switchModeText = 0x7f090475;
    public static final int switch_btn = 0x7f090476;
    public static final int switch_type = 0x7f090477;
    public static final int tabMode = 0x7f090478;
    public static final int tableLayout1 = 0x7f090479;
    /**
     * Twenty-one tag_ ids run from 0x47a to 0x48e. View.setTag(int, Object) rejects keys whose top
     * byte is below 2. These ids have top byte 0x7f, so any of them passes that check, for example
     * tag_accessibility_actions = 0x7f09047a.
     */
    public static final int tag_accessibility_actions = 0x7f09047a;
    public static final int tag_accessibility_clickable_spans = 0x7f09047b;
    public static final int tag_accessibility_heading = 0x7f09047c;
    public static final int tag_accessibility_pane_title = 0x7f09047d;
    public static final int tag_child_view_clear_material = 0x7f09047e;
    public static final int tag_child_view_material_blur_alpha = 0x7f09047f;
    public static final int tag_child_view_show_divider = 0x7f090480;
    public static final int tag_last_set_fontlevel_curfontlimit = 0x7f090481;
    public static final int tag_last_set_fontlevel_curtextsize = 0x7f090482;
    public static final int tag_last_set_fontlevel_curtotextsize = 0x7f090483;
    public static final int tag_on_apply_window_listener = 0x7f090484;
    public static final int tag_on_receive_content_listener = 0x7f090485;
    public static final int tag_on_receive_content_mime_types = 0x7f090486;
    public static final int tag_origin_res_map_parser = 0x7f090487;
    public static final int tag_origin_res_map_view_attrs = 0x7f090488;
    public static final int tag_screen_reader_focusable = 0x7f090489;
    public static final int tag_state_description = 0x7f09048a;
    public static final int tag_transition_group = 0x7f09048b;
    public static final int tag_unhandled_key_event_manager = 0x7f09048c;
    public static final int tag_unhandled_key_listeners = 0x7f09048d;
    public static final int tag_window_insets_animation_callback = 0x7f09048e;
    public static final int technology_layout = 0x7f09048f;
    /**
     * Four test_ ids take 0x490 to 0x493. Checkbox names precede radiobutton names ('c' before
     * 'r'), and within each pair android_ precedes app_ on the second letter, 'n' before 'p'.
     */
    public static final int test_checkbox_android_button_tint = 0x7f090490;
    public static final int test_checkbox_app_button_tint = 0x7f090491;
    public static final int test_radiobutton_android_button_tint = 0x7f090492;
    public static final int test_radiobutton_app_button_tint = 0x7f090493;
    public static final int text = 0x7f090494;
    public static final int text2 = 0x7f090495;
    public static final int textEnd = 0x7f090496;
    public static final int textSpacerNoButtons = 0x7f090497;
    public static final int textSpacerNoTitle = 0x7f090498;
    public static final int textStart = 0x7f090499;
    public static final int textTop = 0x7f09049a;
    public static final int text_error = 0x7f09049b;
    public static final int text_input_end_icon = 0x7f09049c;
    public static final int text_input_error_icon = 0x7f09049d;
    public static final int text_input_start_icon = 0x7f09049e;
    public static final int text_tip = 0x7f09049f;
    public static final int text_type = 0x7f0904a0;
    public static final int texteditor_title = 0x7f0904a1;
    public static final int textinput_counter = 0x7f0904a2;
    public static final int textinput_error = 0x7f0904a3;
    public static final int textinput_helper_text = 0x7f0904a4;
    public static final int textinput_placeholder = 0x7f0904a5;
    public static final int textinput_prefix_text = 0x7f0904a6;
    public static final int textinput_suffix_text = 0x7f0904a7;
    public static final int time = 0x7f0904a8;
    public static final int tip = 0x7f0904a9;
    public static final int tip_iv = 0x7f0904aa;
    public static final int tip_layout = 0x7f0904ab;
    public static final int tips_content = 0x7f0904ac;
    public static final int tips_img = 0x7f0904ad;
    public static final int tips_root = 0x7f0904ae;
    public static final int tips_text = 0x7f0904af;
    public static final int tips_tx2 = 0x7f0904b0;
    /**
     * title (0x4b1) starts a group of thirteen ids ending at title_view (0x4bd). Camel-case
     * continuations come first (titleBar to titleView3, 0x4b2 to 0x4b8), then the underscore forms
     * from title_container (0x4b9). titleView (0x4b5) and title_view (0x4bd) are separate ids
     * eight entries apart.
     */
    public static final int title = 0x7f0904b1;
    public static final int titleBar = 0x7f0904b2;
    public static final int titleDividerNoCustom = 0x7f0904b3;
    public static final int titleText = 0x7f0904b4;
    public static final int titleView = 0x7f0904b5;
    public static final int titleView1 = 0x7f0904b6;
    public static final int titleView2 = 0x7f0904b7;
    public static final int titleView3 = 0x7f0904b8;
    public static final int title_container = 0x7f0904b9;
    public static final int title_layout = 0x7f0904ba;
    public static final int title_message = 0x7f0904bb;
    public static final int title_template = 0x7f0904bc;
    public static final int title_view = 0x7f0904bd;
    public static final int toggle = 0x7f0904be;
    public static final int top = 0x7f0904bf;
    public static final int topPanel = 0x7f0904c0;
    public static final int topSafeView = 0x7f0904c1;
    public static final int top_default_divider = 0x7f0904c2;
    public static final int top_guide_layout = 0x7f0904c3;
    public static final int top_message = 0x7f0904c4;
    public static final int touch_outside = 0x7f0904c5;
    public static final int transitionToEnd = 0x7f0904c6;
    public static final int transitionToStart = 0x7f0904c7;
    public static final int transition_current_scene = 0x7f0904c8;
    public static final int transition_layout_save = 0x7f0904c9;
    public static final int transition_position = 0x7f0904ca;
    public static final int transition_scene_layoutid_cache = 0x7f0904cb;
    public static final int transition_transform = 0x7f0904cc;
    public static final int transport_message = 0x7f0904cd;
    public static final int triangle = 0x7f0904ce;
    public static final int tv_prompt = 0x7f0904cf;
    public static final int tv_vtip = 0x7f0904d0;
    public static final int tv_vtitle = 0x7f0904d1;
    public static final int txt_doc_size = 0x7f0904d2;
    public static final int txt_doc_title = 0x7f0904d3;
    public static final int txt_progress = 0x7f0904d4;
    public static final int typeFloat = 0x7f0904d5;
    public static final int typeImmersive = 0x7f0904d6;
    /**
     * Seven type_ ids occupy 0x4d7 to 0x4dd. Within the group, all_ names come before part_ names,
     * and a bare suffix precedes the same suffix with _dialog or _picture added.
     */
    public static final int type_all_none = 0x7f0904d7;
    public static final int type_all_none_dialog = 0x7f0904d8;
    public static final int type_all_none_picture = 0x7f0904d9;
    public static final int type_all_part = 0x7f0904da;
    public static final int type_all_part_picture = 0x7f0904db;
    public static final int type_part_none = 0x7f0904dc;
    public static final int type_part_none_picture = 0x7f0904dd;
    public static final int unchecked = 0x7f0904de;
    /**
     * undoBtn (0x4df) and undoButton (0x4e0) are separate ids one entry apart; the fifth
     * characters 't' and 'u' set their order. undoGroup follows at 0x4e1, after redoButton and
     * redoGroup at 0x3c5 and 0x3c6.
     */
    public static final int undoBtn = 0x7f0904df;
    public static final int undoButton = 0x7f0904e0;
    public static final int undoGroup = 0x7f0904e1;
    public static final int uniform = 0x7f0904e2;
    public static final int unitInputView = 0x7f0904e3;
    public static final int uniteditorToolsbarContainer = 0x7f0904e4;
    public static final int unitviewToolsbarContainer = 0x7f0904e5;
    public static final int unlabeled = 0x7f0904e6;
    public static final int up = 0x7f0904e7;
    public static final int update_date = 0x7f0904e8;
    public static final int useLogo = 0x7f0904e9;
    public static final int user_instructions_root = 0x7f0904ea;
    public static final int user_instructions_title = 0x7f0904eb;
    public static final int useragreementtv = 0x7f0904ec;
    public static final int vbutton_icon = 0x7f0904ed;
    public static final int vbutton_sub_title = 0x7f0904ee;
    public static final int vbutton_title = 0x7f0904ef;
    public static final int vertical_only = 0x7f0904f0;
    public static final int viewModelScrollView = 0x7f0904f1;
    public static final int view_offset_helper = 0x7f0904f2;
    public static final int view_transition = 0x7f0904f3;
    public static final int view_tree_lifecycle_owner = 0x7f0904f4;
    public static final int view_tree_saved_state_registry_owner = 0x7f0904f5;
    public static final int view_tree_view_model_store_owner = 0x7f0904f6;
    /**
     * Eleven viewbtn_ ids take 0x4f7 to 0x501. viewbtngroup (0x502) follows because '_' (0x5F) is
     * below 'g' (0x67).
     */
    public static final int viewbtn_back = 0x7f0904f7;
    public static final int viewbtn_bottom = 0x7f0904f8;
    public static final int viewbtn_front = 0x7f0904f9;
    public static final int viewbtn_home = 0x7f0904fa;
    public static final int viewbtn_left = 0x7f0904fb;
    public static final int viewbtn_ne = 0x7f0904fc;
    public static final int viewbtn_nw = 0x7f0904fd;
    public static final int viewbtn_right = 0x7f0904fe;
    public static final int viewbtn_se = 0x7f0904ff;
    public static final int viewbtn_sw = 0x7f090500;
    public static final int viewbtn_top = 0x7f090501;
    public static final int viewbtngroup = 0x7f090502;
    public static final int viewmodeToolsbarContainer = 0x7f090503;
    /**
     * viewmode_2d, viewmode_3dsolid and viewmode_3dwireframe take 0x504 to 0x506, with digits
     * sorting before letters, so viewmode_bottom_layout comes next at 0x507.
     * viewmodeToolsbarContainer (0x503) precedes all of them because 'T' is below '_'.
     */
    public static final int viewmode_2d = 0x7f090504;
    public static final int viewmode_3dsolid = 0x7f090505;
    public static final int viewmode_3dwireframe = 0x7f090506;
    public static final int viewmode_bottom_layout = 0x7f090507;
    public static final int viewmode_tab = 0x7f090508;
    public static final int viewstub_analysis = 0x7f090509;
    public static final int visible = 0x7f09050a;
    public static final int visible_removing_fragment_view_tag = 0x7f09050b;
    /**
     * The 28 ids from 0x7f09050c to 0x7f090527 share one prefix and are contiguous. The test
     * 0x7f09050c <= id && id <= 0x7f090527 therefore matches exactly that group, but only under
     * the numbering shown here.
     */
    public static final int vivo_protocol_message = 0x7f09050c;
    public static final int vivo_protocol_url = 0x7f09050d;
    public static final int vivo_upgrade_checkbox = 0x7f09050e;
    public static final int vivo_upgrade_desc = 0x7f09050f;
    public static final int vivo_upgrade_desc_layout = 0x7f090510;
    public static final int vivo_upgrade_desc_title = 0x7f090511;
    public static final int vivo_upgrade_download_progress = 0x7f090512;
    public static final int vivo_upgrade_download_progress_layout = 0x7f090513;
    public static final int vivo_upgrade_download_progress_text = 0x7f090514;
    public static final int vivo_upgrade_error_message = 0x7f090515;
    public static final int vivo_upgrade_install_message = 0x7f090516;
    public static final int vivo_upgrade_message_more = 0x7f090517;
    public static final int vivo_upgrade_negative_btn = 0x7f090518;
    public static final int vivo_upgrade_negative_btn_layout = 0x7f090519;
    public static final int vivo_upgrade_positive_btn = 0x7f09051a;
    public static final int vivo_upgrade_positive_btn_layout = 0x7f09051b;
    public static final int vivo_upgrade_protocol_warning = 0x7f09051c;
    public static final int vivo_upgrade_single_btn = 0x7f09051d;
    public static final int vivo_upgrade_single_btn_layout = 0x7f09051e;
    public static final int vivo_upgrade_subtitle_patch_size = 0x7f09051f;
    public static final int vivo_upgrade_subtitle_scrollview = 0x7f090520;
    public static final int vivo_upgrade_subtitle_size = 0x7f090521;
    public static final int vivo_upgrade_subtitle_size_name = 0x7f090522;
    public static final int vivo_upgrade_subtitle_slash = 0x7f090523;
    public static final int vivo_upgrade_subtitle_version = 0x7f090524;
    public static final int vivo_upgrade_subtitle_version_layout = 0x7f090525;
    public static final int vivo_upgrade_title = 0x7f090526;
    public static final int vivo_upgrade_v_fun_guide = 0x7f090527;
    /**
     * Four vlinearmenuview_ ids take 0x528 to 0x52b. vlistpopupwindow_vs_item_merge_content
     * follows at 0x52c because 'i' (0x69) is above 'i'? No: at the third character, 'i' in vli
     * comes after... the names first differ at the fourth character, 'n' against 's', and 'n' is
     * lower.
     */
    public static final int vlinearmenuview_dim_layer = 0x7f090528;
    public static final int vlinearmenuview_nested_scroll_layout = 0x7f090529;
    public static final int vlinearmenuview_recyclerview = 0x7f09052a;
    public static final int vlinearmenuview_recyclerview_container = 0x7f09052b;
    public static final int vlistpopupwindow_vs_item_merge_content = 0x7f09052c;
    /**
     * vsnackbar_action (0x52d) and vsnackbar_text (0x52e) are distinct from snackbar_action
     * (0x441) and snackbar_text (0x442). The leading 'v' makes them different names, so each pair
     * holds its own ids.
     */
    public static final int vsnackbar_action = 0x7f09052d;
    public static final int vsnackbar_text = 0x7f09052e;
    public static final int wait_button = 0x7f09052f;
    public static final int webView_content = 0x7f090530;
    public static final int web_view = 0x7f090531;
    public static final int web_view_content = 0x7f090532;
    public static final int west = 0x7f090533;
    public static final int widget = 0x7f090534;
    public static final int withText = 0x7f090535;
    public static final int withinBounds = 0x7f090536;
    public static final int wrap = 0x7f090537;
    public static final int wrap_content = 0x7f090538;
    public static final int wrap_content_constrained = 0x7f090539;
    /**
     * x_left and x_right are 0x53a and 0x53b; 'l' (0x6C) is below 'r' (0x72). zero_corner_chip
     * (0x53c) follows because 'x' is below 'z'.
     */
    public static final int x_left = 0x7f09053a;
    public static final int x_right = 0x7f09053b;
    public static final int zero_corner_chip = 0x7f09053c;
    /**
     * Last id: entry 0x053d, decimal 1341, so the class declares 1342 ids with indices 0 to 1341.
     * The full value 0x7f09053d is 2131297597, the largest in the table.
     */
    public static final int zwToastText = 0x7f09053d;

    /**
     * Private and empty, so no code outside the class can create an instance. Together with final,
     * this keeps the class as a plain holder for static constants.
     */
    private R$id() {
    }
}
