/*
 * Holds integer ids for named views and layout values, one public constant per name, each followed
 * by a comment giving the same name in id/Name form. The class has no state and no behaviour:
 * callers read the fields directly. Every field is a static final int set from a literal, so the
 * compiler copies the number into each class that uses it, and a changed value reaches that class
 * only after it is recompiled. The same property lets the fields serve as switch case labels.
 * Names are sorted by character code, capitals first, and the values rise in that same order, but
 * with gaps.
 */
package com.ElreVan.Api;

/** Resource lookup constants for this generated class. */
public final class R$id {
  /**
   * The list runs from 2131296257 here to 2131297597 at zwToastText, a span of 1340, but it holds
   * only 733 constants. Many numbers in that range belong to no field, so code must never reach an
   * id by counting up from another one.
   */
  public static final int AboutGroup = 2131296257; // id/AboutGroup
  public static final int AboutRow = 2131296258; // id/AboutRow
  public static final int AddLayer = 2131296259; // id/AddLayer
  public static final int AddPaletteBtn = 2131296260; // id/AddPaletteBtn
  public static final int AlignBtn = 2131296261; // id/AlignBtn
  public static final int AngularBtn = 2131296262; // id/AngularBtn
  public static final int AnnotationBtn = 2131296263; // id/AnnotationBtn
  public static final int AnnotationImageBtn = 2131296264; // id/AnnotationImageBtn
  public static final int AnnotationImageEditorImage = 2131296265; // id/AnnotationImageEditorImage
  public static final int AnnotationImageEditorText = 2131296266; // id/AnnotationImageEditorText
  public static final int AnnotationImageRow = 2131296267; // id/AnnotationImageRow
  public static final int AppUnlockLinearLayout1 = 2131296268; // id/AppUnlockLinearLayout1
  public static final int ArcBtn = 2131296269; // id/ArcBtn
  public static final int AreaBtn = 2131296270; // id/AreaBtn
  public static final int ArrowBtn = 2131296271; // id/ArrowBtn
  public static final int AttributeListView = 2131296272; // id/AttributeListView
  public static final int AutosaveIntevalRow = 2131296273; // id/AutosaveIntevalRow
  public static final int AutosaveIntevalValue = 2131296274; // id/AutosaveIntevalValue
  public static final int AutosaveRow = 2131296275; // id/AutosaveRow
  /**
   * BOTTOM (2131296276) and bottom (2131296557) are separate constants 281 apart, because field
   * names are case-sensitive. A lookup that changes the case of a name will land on a different id
   * or on none.
   */
  public static final int BOTTOM = 2131296276; // id/BOTTOM
  /**
   * BOTTOM_END follows BOTTOM because a name that is a prefix of another sorts first.
   */
  public static final int BOTTOM_END = 2131296277; // id/BOTTOM_END
  public static final int BOTTOM_START = 2131296278; // id/BOTTOM_START
  /**
   * BlockInsertBtn (2131296283) is five above BOTTOM_START (2131296278). The four values between
   * them match no field in this class, so stepping by one from BOTTOM_START does not reach
   * BlockInsertBtn.
   */
  public static final int BlockInsertBtn = 2131296283; // id/BlockInsertBtn
  public static final int BlockPickerContainer = 2131296284; // id/BlockPickerContainer
  public static final int ByBlockGroup = 2131296285; // id/ByBlockGroup
  public static final int ByBlockText = 2131296286; // id/ByBlockText
  public static final int ByLayerGroup = 2131296287; // id/ByLayerGroup
  public static final int ByLayerText = 2131296288; // id/ByLayerText
  /**
   * CENTER here (2131296289) and center further down (2131296616) are different values. A switch
   * on an id must name the exact constant.
   */
  public static final int CENTER = 2131296289; // id/CENTER
  /**
   * ChangeColorBtn is 2131296291, two above CENTER. The value 2131296290 is not defined here.
   */
  public static final int ChangeColorBtn = 2131296291; // id/ChangeColorBtn
  public static final int ChangeLayerBtn = 2131296292; // id/ChangeLayerBtn
  public static final int CircleBtn = 2131296293; // id/CircleBtn
  public static final int ContentView = 2131296294; // id/ContentView
  public static final int ContentView2 = 2131296295; // id/ContentView2
  public static final int CoordinateBtn = 2131296296; // id/CoordinateBtn
  public static final int CoordinatedSystemRow = 2131296297; // id/CoordinatedSystemRow
  public static final int CopyBtn = 2131296298; // id/CopyBtn
  public static final int DegreeView1 = 2131296299; // id/DegreeView1
  public static final int DegreeView2 = 2131296300; // id/DegreeView2
  public static final int DistanceBtn = 2131296301; // id/DistanceBtn
  /**
   * DoneBtn (2131296302) is unrelated to doneBtn (2131296745) and doneText (2131296746). Code that
   * handles either button must test each constant separately.
   */
  public static final int DoneBtn = 2131296302; // id/DoneBtn
  public static final int DrawBtn = 2131296303; // id/DrawBtn
  public static final int DrawingButton = 2131296304; // id/DrawingButton
  public static final int DrawingLayout = 2131296305; // id/DrawingLayout
  public static final int EditBlockBtn = 2131296306; // id/EditBlockBtn
  /**
   * EditText1 and EditText2 take adjacent values 2131296307 and 2131296308. Adding 2 to EditText1
   * gives 2131296309, which is EditTextBtn, not another text field.
   */
  public static final int EditText1 = 2131296307; // id/EditText1
  public static final int EditText2 = 2131296308; // id/EditText2
  public static final int EditTextBtn = 2131296309; // id/EditTextBtn
  public static final int EraseBtn = 2131296310; // id/EraseBtn
  /**
   * ExportBtn (2131296311) and exportBtn (2131296789) differ only in the case of the first letter,
   * yet they are separate ids 478 apart.
   */
  public static final int ExportBtn = 2131296311; // id/ExportBtn
  public static final int ExportTitle = 2131296312; // id/ExportTitle
  public static final int ExportValue = 2131296313; // id/ExportValue
  /**
   * FileInfoModifiedTime starts at 2131296315 after ExportValue at 2131296313, so these rows
   * cannot be found as offsets from the export ids.
   */
  public static final int FileInfoModifiedTime = 2131296315; // id/FileInfoModifiedTime
  public static final int FileInfoSize = 2131296316; // id/FileInfoSize
  public static final int FileInfoType = 2131296317; // id/FileInfoType
  public static final int FileInfoUnfoundFonts = 2131296318; // id/FileInfoUnfoundFonts
  public static final int FileInfoUnfoundXrefs = 2131296319; // id/FileInfoUnfoundXrefs
  public static final int FileInfoVersion = 2131296320; // id/FileInfoVersion
  /**
   * FileName_text sorts before FileUnitGroup because N (78) comes before U (85). Underscores
   * inside a name do not change that comparison.
   */
  public static final int FileName_text = 2131296321; // id/FileName_text
  public static final int FileUnitGroup = 2131296322; // id/FileUnitGroup
  public static final int FileUnitInch = 2131296323; // id/FileUnitInch
  public static final int FileUnitMillimeter = 2131296324; // id/FileUnitMillimeter
  public static final int FileUnitZWSettingRow = 2131296325; // id/FileUnitZWSettingRow
  public static final int FillInner = 2131296326; // id/FillInner
  public static final int FillInnerArc = 2131296327; // id/FillInnerArc
  public static final int FragmentContainer = 2131296328; // id/FragmentContainer
  public static final int FreelineBtn = 2131296329; // id/FreelineBtn
  public static final int ImageBtn = 2131296330; // id/ImageBtn
  public static final int InsertBlockBtn = 2131296331; // id/InsertBlockBtn
  public static final int LayerBgView = 2131296332; // id/LayerBgView
  public static final int LayerBtn = 2131296333; // id/LayerBtn
  public static final int LayerColorBtn = 2131296334; // id/LayerColorBtn
  public static final int LayerList = 2131296335; // id/LayerList
  public static final int LayerNameText = 2131296336; // id/LayerNameText
  public static final int LayerStateBtn = 2131296337; // id/LayerStateBtn
  public static final int LayoutBgView = 2131296338; // id/LayoutBgView
  public static final int LayoutNameText = 2131296339; // id/LayoutNameText
  public static final int LibraryButton = 2131296340; // id/LibraryButton
  public static final int LibraryLayout = 2131296341; // id/LibraryLayout
  public static final int LibraryPannel = 2131296342; // id/LibraryPannel
  public static final int LineBtn = 2131296343; // id/LineBtn
  public static final int LinearBtn = 2131296344; // id/LinearBtn
  public static final int LocationButton = 2131296345; // id/LocationButton
  public static final int LocationField = 2131296346; // id/LocationField
  /**
   * MTextBtn comes before MainToolsbarContainer because the capital T (84) sorts below the
   * lowercase a (97). Sorting is by raw character code, not by dictionary order.
   */
  public static final int MTextBtn = 2131296348; // id/MTextBtn
  public static final int MainToolsbarContainer = 2131296349; // id/MainToolsbarContainer
  public static final int MeasureBtn = 2131296350; // id/MeasureBtn
  public static final int MirrorBtn = 2131296351; // id/MirrorBtn
  public static final int MirrorHorBtn = 2131296352; // id/MirrorHorBtn
  public static final int MirrorVerBtn = 2131296353; // id/MirrorVerBtn
  public static final int MleaderBtn = 2131296354; // id/MleaderBtn
  public static final int ModelBtn = 2131296355; // id/ModelBtn
  public static final int MoreOperateBtn = 2131296356; // id/MoreOperateBtn
  public static final int MoveBtn = 2131296357; // id/MoveBtn
  /**
   * Normal (2131296359) and normal (2131297113) are two distinct constants 754 apart. Choosing the
   * wrong capitalisation compiles without error but refers to a different id.
   */
  public static final int Normal = 2131296359; // id/Normal
  public static final int OrdinateBtn = 2131296360; // id/OrdinateBtn
  public static final int OrthoModeRow = 2131296361; // id/OrthoModeRow
  /**
   * OrthoModeRow and PolarTrackRow hold adjacent values 2131296361 and 2131296362 only because
   * their names sort next to each other. Nothing in the class ties settings rows together as a
   * range.
   */
  public static final int PolarTrackRow = 2131296362; // id/PolarTrackRow
  public static final int PolylineBtn = 2131296363; // id/PolylineBtn
  public static final int RadialBtn = 2131296364; // id/RadialBtn
  public static final int RectangleBtn = 2131296365; // id/RectangleBtn
  public static final int RelativePosBtn = 2131296366; // id/RelativePosBtn
  public static final int RelativePosView = 2131296367; // id/RelativePosView
  public static final int RelativePosViewRightGap = 2131296368; // id/RelativePosViewRightGap
  public static final int RevCloudBtn = 2131296369; // id/RevCloudBtn
  public static final int RightBtn = 2131296370; // id/RightBtn
  public static final int RotateBtn = 2131296371; // id/RotateBtn
  /**
   * ScaleBtn (2131296377) sits six above RotateBtn (2131296371). It is also unrelated to the
   * lowercase scale (2131297255).
   */
  public static final int ScaleBtn = 2131296377; // id/ScaleBtn
  public static final int ScrollViewContainer = 2131296378; // id/ScrollViewContainer
  public static final int SelectRatio = 2131296379; // id/SelectRatio
  public static final int SimulateMouseRow = 2131296380; // id/SimulateMouseRow
  public static final int SmartPenBtn = 2131296381; // id/SmartPenBtn
  public static final int SmartVoiceBtn = 2131296382; // id/SmartVoiceBtn
  public static final int SnapRow = 2131296383; // id/SnapRow
  public static final int SnapSettingRow = 2131296384; // id/SnapSettingRow
  public static final int SunlightModeRow = 2131296385; // id/SunlightModeRow
  public static final int SyncPaletteBtn = 2131296386; // id/SyncPaletteBtn
  /**
   * TOP, TOP_END and TOP_START take 2131296387 to 2131296389. The lowercase top further down is
   * 2131297471, so the two groups do not match.
   */
  public static final int TOP = 2131296387; // id/TOP
  public static final int TOP_END = 2131296388; // id/TOP_END
  public static final int TOP_START = 2131296389; // id/TOP_START
  public static final int TextBtn = 2131296390; // id/TextBtn
  public static final int TextEditorText = 2131296391; // id/TextEditorText
  /**
   * TextX and TextY are adjacent (2131296392, 2131296393), as are XPos and YPos further down
   * (2131296414, 2131296415). In each pair the Y id is the X id plus one only because X sorts just
   * before Y.
   */
  public static final int TextX = 2131296392; // id/TextX
  public static final int TextY = 2131296393; // id/TextY
  public static final int TypeView1 = 2131296394; // id/TypeView1
  public static final int TypeView2 = 2131296395; // id/TypeView2
  public static final int UnitTypeView = 2131296396; // id/UnitTypeView
  public static final int UnitView1 = 2131296397; // id/UnitView1
  public static final int UnitView2 = 2131296398; // id/UnitView2
  public static final int UnitViewDegreeView = 2131296399; // id/UnitViewDegreeView
  public static final int UnitViewLayout = 2131296400; // id/UnitViewLayout
  public static final int UnitViewTextView = 2131296401; // id/UnitViewTextView
  /**
   * Each Uniteditor name and its form ending in 2 take consecutive values, for example 2131296402
   * and 2131296403. Within this block, X + 1 gives X2, but going from one name to the next takes a
   * step of 2.
   */
  public static final int UniteditorDegreeView = 2131296402; // id/UniteditorDegreeView
  public static final int UniteditorDegreeView2 = 2131296403; // id/UniteditorDegreeView2
  public static final int UniteditorErrorView = 2131296404; // id/UniteditorErrorView
  public static final int UniteditorErrorView2 = 2131296405; // id/UniteditorErrorView2
  public static final int UniteditorTextView = 2131296406; // id/UniteditorTextView
  public static final int UniteditorTextView2 = 2131296407; // id/UniteditorTextView2
  public static final int UniteditorTypeView = 2131296408; // id/UniteditorTypeView
  public static final int UniteditorTypeView2 = 2131296409; // id/UniteditorTypeView2
  /**
   * UniteditorView (2131296410) and UniteditorView2 (2131296411) close the block. ViewModeBtn at
   * 2131296412 follows directly, so adding 2 to UniteditorView lands outside the Uniteditor names.
   */
  public static final int UniteditorView = 2131296410; // id/UniteditorView
  public static final int UniteditorView2 = 2131296411; // id/UniteditorView2
  public static final int ViewModeBtn = 2131296412; // id/ViewModeBtn
  public static final int VolumeZoomRow = 2131296413; // id/VolumeZoomRow
  public static final int XPos = 2131296414; // id/XPos
  public static final int YPos = 2131296415; // id/YPos
  public static final int ZoomExtentsBtn = 2131296416; // id/ZoomExtentsBtn
  /**
   * Lowercase names start here, after every capitalised one, because a (97) sorts above Z (90).
   * The value 2131296419 between this field and the next is not defined.
   */
  public static final int accessibility_action_clickable_span = 2131296418; // id/accessibility_action_clickable_span
  /**
   * The 32 custom-action ids occupy the contiguous range 2131296420 to 2131296451, but in text
   * order of the suffix, not numeric order. For example, action_0 + 2 gives 2131296422, which is
   * action_10, not action_2, so an index must be mapped through a table.
   */
  public static final int accessibility_custom_action_0 = 2131296420; // id/accessibility_custom_action_0
  public static final int accessibility_custom_action_1 = 2131296421; // id/accessibility_custom_action_1
  /**
   * action_10 to action_19 take 2131296422 to 2131296431, directly after action_1. In string
   * order, "10" sorts before "2".
   */
  public static final int accessibility_custom_action_10 = 2131296422; // id/accessibility_custom_action_10
  public static final int accessibility_custom_action_11 = 2131296423; // id/accessibility_custom_action_11
  public static final int accessibility_custom_action_12 = 2131296424; // id/accessibility_custom_action_12
  public static final int accessibility_custom_action_13 = 2131296425; // id/accessibility_custom_action_13
  public static final int accessibility_custom_action_14 = 2131296426; // id/accessibility_custom_action_14
  public static final int accessibility_custom_action_15 = 2131296427; // id/accessibility_custom_action_15
  public static final int accessibility_custom_action_16 = 2131296428; // id/accessibility_custom_action_16
  public static final int accessibility_custom_action_17 = 2131296429; // id/accessibility_custom_action_17
  public static final int accessibility_custom_action_18 = 2131296430; // id/accessibility_custom_action_18
  public static final int accessibility_custom_action_19 = 2131296431; // id/accessibility_custom_action_19
  /**
   * action_2 is action_0 + 12 (2131296420 + 12 = 2131296432), because the eleven names 1 and 10 to
   * 19 sort between them.
   */
  public static final int accessibility_custom_action_2 = 2131296432; // id/accessibility_custom_action_2
  public static final int accessibility_custom_action_20 = 2131296433; // id/accessibility_custom_action_20
  public static final int accessibility_custom_action_21 = 2131296434; // id/accessibility_custom_action_21
  public static final int accessibility_custom_action_22 = 2131296435; // id/accessibility_custom_action_22
  public static final int accessibility_custom_action_23 = 2131296436; // id/accessibility_custom_action_23
  public static final int accessibility_custom_action_24 = 2131296437; // id/accessibility_custom_action_24
  public static final int accessibility_custom_action_25 = 2131296438; // id/accessibility_custom_action_25
  public static final int accessibility_custom_action_26 = 2131296439; // id/accessibility_custom_action_26
  public static final int accessibility_custom_action_27 = 2131296440; // id/accessibility_custom_action_27
  public static final int accessibility_custom_action_28 = 2131296441; // id/accessibility_custom_action_28
  public static final int accessibility_custom_action_29 = 2131296442; // id/accessibility_custom_action_29
  /**
   * action_3 is 2131296443, eleven above action_2, because 20 to 29 come first. action_30 and
   * action_31 then sit right before action_4 at 2131296446.
   */
  public static final int accessibility_custom_action_3 = 2131296443; // id/accessibility_custom_action_3
  public static final int accessibility_custom_action_30 = 2131296444; // id/accessibility_custom_action_30
  public static final int accessibility_custom_action_31 = 2131296445; // id/accessibility_custom_action_31
  public static final int accessibility_custom_action_4 = 2131296446; // id/accessibility_custom_action_4
  public static final int accessibility_custom_action_5 = 2131296447; // id/accessibility_custom_action_5
  public static final int accessibility_custom_action_6 = 2131296448; // id/accessibility_custom_action_6
  public static final int accessibility_custom_action_7 = 2131296449; // id/accessibility_custom_action_7
  public static final int accessibility_custom_action_8 = 2131296450; // id/accessibility_custom_action_8
  /**
   * action_9 at 2131296451 is the highest of the block, even though 31 is the largest suffix.
   */
  public static final int accessibility_custom_action_9 = 2131296451; // id/accessibility_custom_action_9
  /**
   * action_bar is 2131296455, four above action_9. The values from 2131296452 to 2131296454 are
   * not defined here.
   */
  public static final int action_bar = 2131296455; // id/action_bar
  public static final int action_bar_activity_content = 2131296456; // id/action_bar_activity_content
  public static final int action_bar_container = 2131296457; // id/action_bar_container
  public static final int action_bar_root = 2131296458; // id/action_bar_root
  public static final int action_bar_spinner = 2131296459; // id/action_bar_spinner
  public static final int action_bar_subtitle = 2131296460; // id/action_bar_subtitle
  public static final int action_bar_title = 2131296461; // id/action_bar_title
  public static final int action_container = 2131296462; // id/action_container
  public static final int action_context_bar = 2131296463; // id/action_context_bar
  public static final int action_divider = 2131296464; // id/action_divider
  public static final int action_image = 2131296465; // id/action_image
  public static final int action_menu_divider = 2131296466; // id/action_menu_divider
  public static final int action_menu_presenter = 2131296467; // id/action_menu_presenter
  public static final int action_mode_bar = 2131296468; // id/action_mode_bar
  public static final int action_mode_bar_stub = 2131296469; // id/action_mode_bar_stub
  public static final int action_mode_close_button = 2131296470; // id/action_mode_close_button
  public static final int action_text = 2131296471; // id/action_text
  public static final int actionbar = 2131296472; // id/actionbar
  public static final int actions = 2131296473; // id/actions
  public static final int activity_chooser_view_content = 2131296474; // id/activity_chooser_view_content
  /**
   * add, addBtn and addImageButton run 2131296475 to 2131296477. add sorts first because it is a
   * prefix of the other two.
   */
  public static final int add = 2131296475; // id/add
  public static final int addBtn = 2131296476; // id/addBtn
  public static final int addImageButton = 2131296477; // id/addImageButton
  public static final int alertTitle = 2131296478; // id/alertTitle
  /**
   * annotationImage1 to annotationImage6 are contiguous (2131296488 to 2131296493), since
   * single-digit suffixes sort in numeric order. annotationImageN is annotationImage1 + N − 1; for
   * example, N = 4 gives 2131296491.
   */
  public static final int annotationImage1 = 2131296488; // id/annotationImage1
  public static final int annotationImage2 = 2131296489; // id/annotationImage2
  public static final int annotationImage3 = 2131296490; // id/annotationImage3
  public static final int annotationImage4 = 2131296491; // id/annotationImage4
  public static final int annotationImage5 = 2131296492; // id/annotationImage5
  public static final int annotationImage6 = 2131296493; // id/annotationImage6
  /**
   * annotationImageDesc (2131296494) directly follows annotationImage6. Adding 6 to
   * annotationImage1 therefore reaches this field, not a seventh image.
   */
  public static final int annotationImageDesc = 2131296494; // id/annotationImageDesc
  public static final int annotationImageDescGroup = 2131296495; // id/annotationImageDescGroup
  public static final int annotationImageView = 2131296496; // id/annotationImageView
  public static final int annotationImageViewpager = 2131296497; // id/annotationImageViewpager
  public static final int annotationToolsTitle = 2131296498; // id/annotationToolsTitle
  public static final int annotationToolsbarContainer = 2131296499; // id/annotationToolsbarContainer
  public static final int annotationimageview_actionbar = 2131296500; // id/annotationimageview_actionbar
  public static final int async = 2131296526; // id/async
  public static final int attributePromt = 2131296527; // id/attributePromt
  public static final int attributeTag = 2131296528; // id/attributeTag
  public static final int attributeValue = 2131296529; // id/attributeValue
  public static final int auto = 2131296530; // id/auto
  public static final int backButton = 2131296535; // id/backButton
  public static final int backButtonLayout = 2131296536; // id/backButtonLayout
  public static final int backGroup = 2131296537; // id/backGroup
  public static final int backgroundView = 2131296538; // id/backgroundView
  public static final int bgView = 2131296549; // id/bgView
  public static final int blockGridView = 2131296551; // id/blockGridView
  public static final int blockName = 2131296552; // id/blockName
  public static final int blockPreview = 2131296553; // id/blockPreview
  public static final int blocking = 2131296554; // id/blocking
  public static final int blockpicker_actionbar = 2131296555; // id/blockpicker_actionbar
  public static final int bootomToolsbarContainer = 2131296556; // id/bootomToolsbarContainer
  /**
   * bottom here is 2131296557, while BOTTOM at the top is 2131296276. Only this lowercase field
   * follows the lowercase ordering.
   */
  public static final int bottom = 2131296557; // id/bottom
  public static final int bottomEditBtn = 2131296558; // id/bottomEditBtn
  public static final int bottomExportBtn = 2131296559; // id/bottomExportBtn
  public static final int bottomSafeView = 2131296560; // id/bottomSafeView
  public static final int bottomShareBtn = 2131296561; // id/bottomShareBtn
  /**
   * bottom_button1 to bottom_button3 are contiguous (2131296562 to 2131296564). bottom_cancel
   * follows at 2131296565.
   */
  public static final int bottom_button1 = 2131296562; // id/bottom_button1
  public static final int bottom_button2 = 2131296563; // id/bottom_button2
  public static final int bottom_button3 = 2131296564; // id/bottom_button3
  public static final int bottom_cancel = 2131296565; // id/bottom_cancel
  public static final int bottom_sheet = 2131296571; // id/bottom_sheet
  public static final int bottom_title = 2131296573; // id/bottom_title
  public static final int brushTouchView = 2131296578; // id/brushTouchView
  public static final int bt_clear = 2131296579; // id/bt_clear
  /**
   * button0 to button9 take 2131296580 to 2131296589, so buttonN is button0 + N for N from 0 to 9.
   * For example, button7 is 2131296580 + 7 = 2131296587.
   */
  public static final int button0 = 2131296580; // id/button0
  public static final int button1 = 2131296581; // id/button1
  public static final int button2 = 2131296582; // id/button2
  public static final int button3 = 2131296583; // id/button3
  public static final int button4 = 2131296584; // id/button4
  public static final int button5 = 2131296585; // id/button5
  public static final int button6 = 2131296586; // id/button6
  public static final int button7 = 2131296587; // id/button7
  public static final int button8 = 2131296588; // id/button8
  public static final int button9 = 2131296589; // id/button9
  /**
   * buttonDel is 2131296591, two above button9, because 2131296590 is not defined here. button0 +
   * 10 does not reach it.
   */
  public static final int buttonDel = 2131296591; // id/buttonDel
  public static final int buttonImage = 2131296592; // id/buttonImage
  public static final int buttonPanel = 2131296593; // id/buttonPanel
  public static final int buttonText = 2131296594; // id/buttonText
  /**
   * button_erase (2131296595) sorts after buttonText (2131296594) because the underscore (95)
   * ranks above every capital letter but below every lowercase one.
   */
  public static final int button_erase = 2131296595; // id/button_erase
  public static final int button_forgot_passcode = 2131296596; // id/button_forgot_passcode
  public static final int byLayerBlockGroup = 2131296602; // id/byLayerBlockGroup
  public static final int cancelBtn = 2131296605; // id/cancelBtn
  public static final int cancelSearchBtn = 2131296606; // id/cancelSearchBtn
  public static final int cancelSearchGroup = 2131296607; // id/cancelSearchGroup
  public static final int cancel_button = 2131296608; // id/cancel_button
  public static final int cardView = 2131296611; // id/cardView
  public static final int cclocation_actionBar = 2131296613; // id/cclocation_actionBar
  public static final int ceColorButton = 2131296614; // id/ceColorButton
  public static final int ceColorRow = 2131296615; // id/ceColorRow
  public static final int center = 2131296616; // id/center
  public static final int checkBoxView = 2131296623; // id/checkBoxView
  public static final int checkIndicator = 2131296624; // id/checkIndicator
  public static final int checkItem = 2131296625; // id/checkItem
  public static final int checkTitleView = 2131296626; // id/checkTitleView
  public static final int checkbox = 2131296628; // id/checkbox
  /**
   * checked (2131296630) and unchecked (2131297502) are far apart, so neither can be computed from
   * the other.
   */
  public static final int checked = 2131296630; // id/checked
  public static final int chip = 2131296631; // id/chip
  public static final int chip_group = 2131296635; // id/chip_group
  public static final int chronometer = 2131296636; // id/chronometer
  public static final int clearBtn = 2131296638; // id/clearBtn
  public static final int clear_text = 2131296639; // id/clear_text
  public static final int closeAllBtn = 2131296643; // id/closeAllBtn
  /**
   * closeBtn (2131296644) and closeButton (2131296645) are adjacent but separate ids. A handler
   * that knows only one of them will ignore the other.
   */
  public static final int closeBtn = 2131296644; // id/closeBtn
  public static final int closeButton = 2131296645; // id/closeButton
  public static final int closeItem = 2131296646; // id/closeItem
  public static final int cloudTouchView = 2131296648; // id/cloudTouchView
  public static final int cloudfolder_text = 2131296649; // id/cloudfolder_text
  /**
   * colorBtn1 to colorBtn12 sort as text: 1, 10, 11, 12, 2 … 9. colorBtn1 + 1 gives 2131296652,
   * which is colorBtn10. colorBtn2 to colorBtn9 follow 2131296653 + N; for example, colorBtn9 =
   * 2131296662.
   */
  public static final int colorBtn1 = 2131296651; // id/colorBtn1
  public static final int colorBtn10 = 2131296652; // id/colorBtn10
  public static final int colorBtn11 = 2131296653; // id/colorBtn11
  public static final int colorBtn12 = 2131296654; // id/colorBtn12
  /**
   * colorBtn2 is 2131296655, four above colorBtn1, because colorBtn10, colorBtn11 and colorBtn12
   * come in between.
   */
  public static final int colorBtn2 = 2131296655; // id/colorBtn2
  public static final int colorBtn3 = 2131296656; // id/colorBtn3
  public static final int colorBtn4 = 2131296657; // id/colorBtn4
  public static final int colorBtn5 = 2131296658; // id/colorBtn5
  public static final int colorBtn6 = 2131296659; // id/colorBtn6
  public static final int colorBtn7 = 2131296660; // id/colorBtn7
  public static final int colorBtn8 = 2131296661; // id/colorBtn8
  public static final int colorBtn9 = 2131296662; // id/colorBtn9
  public static final int color_table = 2131296663; // id/color_table
  public static final int common_actionbar = 2131296664; // id/common_actionbar
  public static final int common_actionbar_left = 2131296665; // id/common_actionbar_left
  public static final int common_actionbar_leftbtn = 2131296666; // id/common_actionbar_leftbtn
  public static final int common_actionbar_rightbtn = 2131296667; // id/common_actionbar_rightbtn
  public static final int common_actionbar_title = 2131296668; // id/common_actionbar_title
  public static final int common_bottombar = 2131296669; // id/common_bottombar
  public static final int common_bottombar_title = 2131296670; // id/common_bottombar_title
  public static final int common_bottompopup_layout = 2131296671; // id/common_bottompopup_layout
  public static final int common_keyboard = 2131296672; // id/common_keyboard
  public static final int complex_verticalbutton = 2131296675; // id/complex_verticalbutton
  public static final int confirm_button = 2131296677; // id/confirm_button
  /**
   * connectionLine1 to connectionLine6 take 2131296678 to 2131296683 in suffix order.
   * connectionLineN is 2131296677 + N.
   */
  public static final int connectionLine1 = 2131296678; // id/connectionLine1
  public static final int connectionLine2 = 2131296679; // id/connectionLine2
  public static final int connectionLine3 = 2131296680; // id/connectionLine3
  public static final int connectionLine4 = 2131296681; // id/connectionLine4
  public static final int connectionLine5 = 2131296682; // id/connectionLine5
  public static final int connectionLine6 = 2131296683; // id/connectionLine6
  public static final int container = 2131296685; // id/container
  public static final int content = 2131296686; // id/content
  public static final int contentPanel = 2131296687; // id/contentPanel
  public static final int coordinator = 2131296703; // id/coordinator
  public static final int currentColor = 2131296706; // id/currentColor
  public static final int custom = 2131296708; // id/custom
  public static final int customPanel = 2131296709; // id/customPanel
  public static final int cut = 2131296711; // id/cut
  public static final int date_picker_actions = 2131296712; // id/date_picker_actions
  public static final int decor_content_parent = 2131296715; // id/decor_content_parent
  public static final int default_activity_button = 2131296717; // id/default_activity_button
  /**
   * deleteBtn1 to deleteBtn6 are contiguous from 2131296718. For example, deleteBtn5 is 2131296718
   * + 4 = 2131296722.
   */
  public static final int deleteBtn1 = 2131296718; // id/deleteBtn1
  public static final int deleteBtn2 = 2131296719; // id/deleteBtn2
  public static final int deleteBtn3 = 2131296720; // id/deleteBtn3
  public static final int deleteBtn4 = 2131296721; // id/deleteBtn4
  public static final int deleteBtn5 = 2131296722; // id/deleteBtn5
  public static final int deleteBtn6 = 2131296723; // id/deleteBtn6
  public static final int design_bottom_sheet = 2131296727; // id/design_bottom_sheet
  public static final int design_menu_item_action_area = 2131296728; // id/design_menu_item_action_area
  public static final int design_menu_item_action_area_stub = 2131296729; // id/design_menu_item_action_area_stub
  public static final int design_menu_item_text = 2131296730; // id/design_menu_item_text
  public static final int design_navigation_view = 2131296731; // id/design_navigation_view
  /**
   * devideView1 and devideView2 hold consecutive values 2131296732 and 2131296733. The name is
   * used exactly as spelled here.
   */
  public static final int devideView1 = 2131296732; // id/devideView1
  public static final int devideView2 = 2131296733; // id/devideView2
  public static final int dialog_button = 2131296734; // id/dialog_button
  public static final int dividerView = 2131296743; // id/dividerView
  public static final int doNotRemindAgain = 2131296744; // id/doNotRemindAgain
  /**
   * doneBtn (2131296745) is not DoneBtn (2131296302). The two differ by 443 and cannot be swapped.
   */
  public static final int doneBtn = 2131296745; // id/doneBtn
  public static final int doneText = 2131296746; // id/doneText
  public static final int drawToolsbarContainer = 2131296759; // id/drawToolsbarContainer
  public static final int dropdown_menu = 2131296760; // id/dropdown_menu
  public static final int dwgContentView = 2131296761; // id/dwgContentView
  public static final int dwgFloatView = 2131296762; // id/dwgFloatView
  public static final int dwgPromtView = 2131296763; // id/dwgPromtView
  public static final int dwgView = 2131296764; // id/dwgView
  public static final int dwgViewContainer = 2131296765; // id/dwgViewContainer
  public static final int dwgWindowRoot = 2131296766; // id/dwgWindowRoot
  public static final int dwgview_actionbar = 2131296767; // id/dwgview_actionbar
  public static final int edit_query = 2131296772; // id/edit_query
  public static final int emptyColorImage = 2131296775; // id/emptyColorImage
  public static final int end = 2131296778; // id/end
  public static final int enterEditmodeButton = 2131296782; // id/enterEditmodeButton
  public static final int enterEditmodeGroup = 2131296783; // id/enterEditmodeGroup
  public static final int errorImage = 2131296784; // id/errorImage
  public static final int exitFullscreenBtn = 2131296785; // id/exitFullscreenBtn
  public static final int expand_activities_button = 2131296787; // id/expand_activities_button
  public static final int expanded_menu = 2131296788; // id/expanded_menu
  /**
   * exportBtn (2131296789) is distinct from ExportBtn (2131296311). References must match the
   * capitalisation.
   */
  public static final int exportBtn = 2131296789; // id/exportBtn
  public static final int exportToolsbarContainer = 2131296790; // id/exportToolsbarContainer
  public static final int exportingImage = 2131296791; // id/exportingImage
  public static final int exportingLayout = 2131296792; // id/exportingLayout
  public static final int exportingView = 2131296793; // id/exportingView
  public static final int fade = 2131296794; // id/fade
  public static final int fileName = 2131296795; // id/fileName
  public static final int fileSnapShotBg = 2131296796; // id/fileSnapShotBg
  public static final int fileSnapShotGroup = 2131296797; // id/fileSnapShotGroup
  public static final int fileSnapshot = 2131296798; // id/fileSnapshot
  public static final int fileinfo_actionbar = 2131296811; // id/fileinfo_actionbar
  public static final int fill = 2131296814; // id/fill
  public static final int filled = 2131296817; // id/filled
  public static final int fixed = 2131296822; // id/fixed
  public static final int forever = 2131296825; // id/forever
  public static final int formatButton = 2131296826; // id/formatButton
  public static final int formatField = 2131296827; // id/formatField
  public static final int formatLayout = 2131296828; // id/formatLayout
  public static final int formatTitle = 2131296829; // id/formatTitle
  public static final int fpsTextView = 2131296830; // id/fpsTextView
  public static final int functionView = 2131296837; // id/functionView
  public static final int ghost_view = 2131296840; // id/ghost_view
  public static final int ghost_view_holder = 2131296841; // id/ghost_view_holder
  public static final int gone = 2131296842; // id/gone
  public static final int group_divider = 2131296845; // id/group_divider
  /**
   * guide_image_one and guide_image_two are consecutive (2131296849, 2131296850) only because
   * "one" sorts before "two".
   */
  public static final int guide_image_one = 2131296849; // id/guide_image_one
  public static final int guide_image_two = 2131296850; // id/guide_image_two
  /**
   * guideline1 and guideline2 are adjacent values 2131296853 and 2131296854.
   */
  public static final int guideline1 = 2131296853; // id/guideline1
  public static final int guideline2 = 2131296854; // id/guideline2
  public static final int home = 2131296865; // id/home
  public static final int icon = 2131296870; // id/icon
  public static final int icon_group = 2131296871; // id/icon_group
  public static final int image = 2131296886; // id/image
  public static final int imageGroup = 2131296887; // id/imageGroup
  public static final int imageInfoButton = 2131296888; // id/imageInfoButton
  public static final int imageInfoDesc = 2131296889; // id/imageInfoDesc
  public static final int imageInfoPath = 2131296890; // id/imageInfoPath
  public static final int imageView = 2131296891; // id/imageView
  public static final int image_forgot_passcode = 2131296892; // id/image_forgot_passcode
  public static final int importBtn = 2131296894; // id/importBtn
  public static final int info = 2131296896; // id/info
  public static final int infoContent = 2131296897; // id/infoContent
  public static final int infoMore = 2131296898; // id/infoMore
  public static final int infoTitle = 2131296899; // id/infoTitle
  public static final int input = 2131296900; // id/input
  public static final int inputField = 2131296901; // id/inputField
  public static final int insertImageTouchLayer = 2131296906; // id/insertImageTouchLayer
  public static final int insertImageViewGroup = 2131296907; // id/insertImageViewGroup
  public static final int insert_Image = 2131296908; // id/insert_Image
  public static final int insertedImageLayer = 2131296909; // id/insertedImageLayer
  public static final int invisible = 2131296910; // id/invisible
  public static final int italic = 2131296912; // id/italic
  public static final int item_image = 2131296921; // id/item_image
  public static final int item_text = 2131296925; // id/item_text
  public static final int item_touch_helper_previous_elevation = 2131296927; // id/item_touch_helper_previous_elevation
  /**
   * keyboardButton0 to keyboardButton13 fill 2131296938 to 2131296951 in text order. Buttons 0 and
   * 1 are 2131296938 + N, buttons 10 to 13 are 2131296930 + N, and buttons 2 to 9 are 2131296942 +
   * N. For example, keyboardButton9 is 2131296951.
   */
  public static final int keyboardButton0 = 2131296938; // id/keyboardButton0
  public static final int keyboardButton1 = 2131296939; // id/keyboardButton1
  public static final int keyboardButton10 = 2131296940; // id/keyboardButton10
  public static final int keyboardButton11 = 2131296941; // id/keyboardButton11
  public static final int keyboardButton12 = 2131296942; // id/keyboardButton12
  public static final int keyboardButton13 = 2131296943; // id/keyboardButton13
  /**
   * keyboardButton2 is 2131296944, six above keyboardButton0, because keyboardButton1 and
   * keyboardButton10 to keyboardButton13 sort before it.
   */
  public static final int keyboardButton2 = 2131296944; // id/keyboardButton2
  public static final int keyboardButton3 = 2131296945; // id/keyboardButton3
  public static final int keyboardButton4 = 2131296946; // id/keyboardButton4
  public static final int keyboardButton5 = 2131296947; // id/keyboardButton5
  public static final int keyboardButton6 = 2131296948; // id/keyboardButton6
  public static final int keyboardButton7 = 2131296949; // id/keyboardButton7
  public static final int keyboardButton8 = 2131296950; // id/keyboardButton8
  public static final int keyboardButton9 = 2131296951; // id/keyboardButton9
  public static final int labeled = 2131296952; // id/labeled
  public static final int lastPoint = 2131296953; // id/lastPoint
  public static final int layerListContainer = 2131296954; // id/layerListContainer
  public static final int layerToolsTitle = 2131296955; // id/layerToolsTitle
  public static final int layerlist_listview = 2131296956; // id/layerlist_listview
  public static final int layout_item = 2131296958; // id/layout_item
  /**
   * layoutcolor_btn1 to layoutcolor_btn5 take 2131296959 to 2131296963. layoutcolor_btnN is
   * 2131296958 + N.
   */
  public static final int layoutcolor_btn1 = 2131296959; // id/layoutcolor_btn1
  public static final int layoutcolor_btn2 = 2131296960; // id/layoutcolor_btn2
  public static final int layoutcolor_btn3 = 2131296961; // id/layoutcolor_btn3
  public static final int layoutcolor_btn4 = 2131296962; // id/layoutcolor_btn4
  public static final int layoutcolor_btn5 = 2131296963; // id/layoutcolor_btn5
  public static final int layoutlist_listview = 2131296964; // id/layoutlist_listview
  public static final int layouttools_item_layout = 2131296965; // id/layouttools_item_layout
  /**
   * lbPoint (2131296966), ltPoint (2131297012), rbPoint (2131297218) and rtPoint (2131297250) are
   * spread across the list by name. Their values have no fixed spacing.
   */
  public static final int lbPoint = 2131296966; // id/lbPoint
  public static final int left = 2131296967; // id/left
  public static final int leftBtn = 2131296968; // id/leftBtn
  public static final int leftButton = 2131296969; // id/leftButton
  public static final int leftGroup = 2131296970; // id/leftGroup
  public static final int leftSafeView = 2131296971; // id/leftSafeView
  public static final int leftText = 2131296972; // id/leftText
  /**
   * left_space (2131296976) follows leftText (2131296972) because the underscore sorts after the
   * capital T.
   */
  public static final int left_space = 2131296976; // id/left_space
  /**
   * line1 (2131296978) and line3 (2131296979) are adjacent, so line1 + 1 is line3.
   */
  public static final int line1 = 2131296978; // id/line1
  public static final int line3 = 2131296979; // id/line3
  public static final int listMode = 2131296984; // id/listMode
  public static final int listView = 2131296985; // id/listView
  public static final int list_item = 2131296988; // id/list_item
  public static final int loadingImage = 2131297001; // id/loadingImage
  public static final int loadingText = 2131297002; // id/loadingText
  public static final int locationLabel = 2131297008; // id/locationLabel
  public static final int ltPoint = 2131297012; // id/ltPoint
  public static final int markToolsBottombarContainer = 2131297015; // id/markToolsBottombarContainer
  public static final int maskDwgView = 2131297016; // id/maskDwgView
  public static final int masked = 2131297017; // id/masked
  public static final int measureScrollView = 2131297039; // id/measureScrollView
  public static final int measureToolsTitle = 2131297040; // id/measureToolsTitle
  public static final int measureToolsbarContainer = 2131297041; // id/measureToolsbarContainer
  public static final int measureUnitviewToolsbarContainer = 2131297042; // id/measureUnitviewToolsbarContainer
  public static final int mergeClose = 2131297044; // id/mergeClose
  public static final int mergeText = 2131297045; // id/mergeText
  public static final int message = 2131297046; // id/message
  public static final int messageText = 2131297049; // id/messageText
  public static final int mini = 2131297053; // id/mini
  public static final int modelToolsbarContainer = 2131297054; // id/modelToolsbarContainer
  public static final int month_grid = 2131297055; // id/month_grid
  public static final int month_navigation_bar = 2131297056; // id/month_navigation_bar
  public static final int month_navigation_fragment_toggle = 2131297057; // id/month_navigation_fragment_toggle
  public static final int month_navigation_next = 2131297058; // id/month_navigation_next
  public static final int month_navigation_previous = 2131297059; // id/month_navigation_previous
  public static final int month_title = 2131297060; // id/month_title
  public static final int moreButton = 2131297061; // id/moreButton
  public static final int moreButtonGroup = 2131297062; // id/moreButtonGroup
  public static final int moreItem = 2131297063; // id/moreItem
  public static final int mtrl_calendar_day_selector_frame = 2131297066; // id/mtrl_calendar_day_selector_frame
  public static final int mtrl_calendar_days_of_week = 2131297067; // id/mtrl_calendar_days_of_week
  public static final int mtrl_calendar_frame = 2131297068; // id/mtrl_calendar_frame
  public static final int mtrl_calendar_main_pane = 2131297069; // id/mtrl_calendar_main_pane
  public static final int mtrl_calendar_months = 2131297070; // id/mtrl_calendar_months
  public static final int mtrl_calendar_selection_frame = 2131297071; // id/mtrl_calendar_selection_frame
  public static final int mtrl_calendar_text_input_frame = 2131297072; // id/mtrl_calendar_text_input_frame
  public static final int mtrl_calendar_year_selector_frame = 2131297073; // id/mtrl_calendar_year_selector_frame
  public static final int mtrl_card_checked_layer_id = 2131297074; // id/mtrl_card_checked_layer_id
  public static final int mtrl_child_content_container = 2131297075; // id/mtrl_child_content_container
  public static final int mtrl_internal_children_alpha_tag = 2131297076; // id/mtrl_internal_children_alpha_tag
  public static final int mtrl_picker_fullscreen = 2131297078; // id/mtrl_picker_fullscreen
  public static final int mtrl_picker_header = 2131297079; // id/mtrl_picker_header
  public static final int mtrl_picker_header_selection_text = 2131297080; // id/mtrl_picker_header_selection_text
  public static final int mtrl_picker_header_title_and_selection = 2131297081; // id/mtrl_picker_header_title_and_selection
  public static final int mtrl_picker_header_toggle = 2131297082; // id/mtrl_picker_header_toggle
  public static final int mtrl_picker_text_input_date = 2131297083; // id/mtrl_picker_text_input_date
  public static final int mtrl_picker_text_input_range_end = 2131297084; // id/mtrl_picker_text_input_range_end
  public static final int mtrl_picker_text_input_range_start = 2131297085; // id/mtrl_picker_text_input_range_start
  public static final int mtrl_picker_title_text = 2131297086; // id/mtrl_picker_title_text
  public static final int multifile_delete = 2131297088; // id/multifile_delete
  public static final int multiply = 2131297090; // id/multiply
  public static final int navigation_header_container = 2131297098; // id/navigation_header_container
  public static final int neutralBtn = 2131297103; // id/neutralBtn
  public static final int nextSearchBtn = 2131297107; // id/nextSearchBtn
  public static final int nextSearchGroup = 2131297108; // id/nextSearchGroup
  /**
   * none (2131297111) and normal (2131297113) are two apart. The value between them is not defined
   * here.
   */
  public static final int none = 2131297111; // id/none
  public static final int normal = 2131297113; // id/normal
  public static final int notification_background = 2131297116; // id/notification_background
  public static final int notification_main_column = 2131297117; // id/notification_main_column
  public static final int notification_main_column_container = 2131297118; // id/notification_main_column_container
  /**
   * off (2131297120) and on (2131297123) are three apart and unrelated. A toggle must compare
   * against both constants by name.
   */
  public static final int off = 2131297120; // id/off
  public static final int okBtn = 2131297122; // id/okBtn
  public static final int on = 2131297123; // id/on
  public static final int openOtherBtn = 2131297126; // id/openOtherBtn
  public static final int outline = 2131297163; // id/outline
  public static final int packed = 2131297166; // id/packed
  public static final int paletteBtn = 2131297167; // id/paletteBtn
  public static final int paletteDropDown = 2131297168; // id/paletteDropDown
  public static final int paletteTitle = 2131297169; // id/paletteTitle
  public static final int parallax = 2131297170; // id/parallax
  public static final int parent = 2131297171; // id/parent
  public static final int parentPanel = 2131297172; // id/parentPanel
  public static final int parent_matrix = 2131297174; // id/parent_matrix
  public static final int passcode_logo = 2131297175; // id/passcode_logo
  public static final int password_toggle = 2131297176; // id/password_toggle
  public static final int percent = 2131297180; // id/percent
  public static final int pin = 2131297181; // id/pin
  public static final int pin_code_row = 2131297182; // id/pin_code_row
  /**
   * pincode_1 to pincode_4 are contiguous (2131297183 to 2131297186), so pincode_N is 2131297182 +
   * N for N from 1 to 4.
   */
  public static final int pincode_1 = 2131297183; // id/pincode_1
  public static final int pincode_2 = 2131297184; // id/pincode_2
  public static final int pincode_3 = 2131297185; // id/pincode_3
  public static final int pincode_4 = 2131297186; // id/pincode_4
  public static final int preSearchBtn = 2131297191; // id/preSearchBtn
  public static final int preSearchGroup = 2131297192; // id/preSearchGroup
  public static final int precisionRow = 2131297193; // id/precisionRow
  public static final int precisionValue = 2131297194; // id/precisionValue
  public static final int progressBar = 2131297202; // id/progressBar
  public static final int progressText = 2131297203; // id/progressText
  public static final int progressView = 2131297204; // id/progressView
  public static final int progress_circular = 2131297206; // id/progress_circular
  public static final int progress_horizontal = 2131297207; // id/progress_horizontal
  public static final int promtBgView = 2131297210; // id/promtBgView
  public static final int promtTextGroup = 2131297211; // id/promtTextGroup
  public static final int promtTextView = 2131297212; // id/promtTextView
  public static final int quickShareLayout = 2131297214; // id/quickShareLayout
  public static final int radio = 2131297215; // id/radio
  public static final int rbPoint = 2131297218; // id/rbPoint
  public static final int redoButton = 2131297221; // id/redoButton
  public static final int redoGroup = 2131297222; // id/redoGroup
  /**
   * right (2131297229) is not RightBtn (2131296370). The many right-prefixed names after it, such
   * as rightBtnButton, each hold their own value.
   */
  public static final int right = 2131297229; // id/right
  public static final int rightBtnButton = 2131297230; // id/rightBtnButton
  public static final int rightBtnLayout = 2131297231; // id/rightBtnLayout
  public static final int rightBtnText = 2131297232; // id/rightBtnText
  public static final int rightButton = 2131297233; // id/rightButton
  public static final int rightGroup = 2131297234; // id/rightGroup
  public static final int rightSafeView = 2131297235; // id/rightSafeView
  public static final int rightText = 2131297236; // id/rightText
  public static final int right_icon = 2131297239; // id/right_icon
  public static final int right_side = 2131297241; // id/right_side
  public static final int right_space = 2131297242; // id/right_space
  public static final int rounded = 2131297243; // id/rounded
  public static final int row_detail = 2131297244; // id/row_detail
  public static final int row_fileimage = 2131297245; // id/row_fileimage
  public static final int row_fileimage_layout = 2131297246; // id/row_fileimage_layout
  public static final int row_filename = 2131297247; // id/row_filename
  public static final int row_title = 2131297249; // id/row_title
  public static final int rtPoint = 2131297250; // id/rtPoint
  public static final int save_non_transition_alpha = 2131297252; // id/save_non_transition_alpha
  public static final int save_overlay_view = 2131297253; // id/save_overlay_view
  public static final int scale = 2131297255; // id/scale
  public static final int screen = 2131297256; // id/screen
  public static final int scrollContainer = 2131297258; // id/scrollContainer
  public static final int scrollIndicatorDown = 2131297259; // id/scrollIndicatorDown
  public static final int scrollIndicatorUp = 2131297260; // id/scrollIndicatorUp
  public static final int scrollView = 2131297261; // id/scrollView
  public static final int scrollable = 2131297266; // id/scrollable
  public static final int searchBarGroup = 2131297269; // id/searchBarGroup
  /**
   * searchButton (2131297270) and search_button (2131297278) are separate ids. The underscore
   * forms sort after searchSettingGroup because the underscore ranks above capital letters.
   */
  public static final int searchButton = 2131297270; // id/searchButton
  public static final int searchButtonGroup = 2131297271; // id/searchButtonGroup
  public static final int searchField = 2131297272; // id/searchField
  public static final int searchResult = 2131297273; // id/searchResult
  public static final int searchSettingBtn = 2131297274; // id/searchSettingBtn
  public static final int searchSettingGroup = 2131297275; // id/searchSettingGroup
  public static final int search_badge = 2131297276; // id/search_badge
  public static final int search_bar = 2131297277; // id/search_bar
  public static final int search_button = 2131297278; // id/search_button
  public static final int search_close_btn = 2131297279; // id/search_close_btn
  public static final int search_edit_frame = 2131297280; // id/search_edit_frame
  public static final int search_go_btn = 2131297281; // id/search_go_btn
  public static final int search_mag_icon = 2131297282; // id/search_mag_icon
  public static final int search_plate = 2131297283; // id/search_plate
  public static final int search_src_text = 2131297284; // id/search_src_text
  public static final int search_voice_btn = 2131297285; // id/search_voice_btn
  public static final int segmentGroup = 2131297287; // id/segmentGroup
  public static final int select_dialog_listview = 2131297288; // id/select_dialog_listview
  public static final int selected = 2131297289; // id/selected
  public static final int selectionToolsbarContainer = 2131297290; // id/selectionToolsbarContainer
  public static final int settingAccessoryView = 2131297292; // id/settingAccessoryView
  public static final int settingDetailView = 2131297293; // id/settingDetailView
  public static final int settingSeparteView = 2131297294; // id/settingSeparteView
  public static final int settingSubTitle = 2131297295; // id/settingSubTitle
  public static final int settingSwitchButton = 2131297296; // id/settingSwitchButton
  public static final int settingTitle = 2131297297; // id/settingTitle
  public static final int settingTitleGroup = 2131297298; // id/settingTitleGroup
  public static final int shareImageView = 2131297306; // id/shareImageView
  public static final int shareLayout = 2131297307; // id/shareLayout
  public static final int shareNormalLayout = 2131297308; // id/shareNormalLayout
  public static final int shareRecyclerView = 2131297309; // id/shareRecyclerView
  public static final int shareTextView = 2131297310; // id/shareTextView
  public static final int shareWithDWF = 2131297311; // id/shareWithDWF
  public static final int shareWithDWFBtn = 2131297312; // id/shareWithDWFBtn
  public static final int shareWithDwfText = 2131297313; // id/shareWithDwfText
  public static final int shareWithFile = 2131297314; // id/shareWithFile
  public static final int shareWithFileBtn = 2131297315; // id/shareWithFileBtn
  public static final int shareWithFileText = 2131297316; // id/shareWithFileText
  public static final int shareWithPDF = 2131297317; // id/shareWithPDF
  public static final int shareWithPDFBtn = 2131297318; // id/shareWithPDFBtn
  public static final int shareWithPdfText = 2131297319; // id/shareWithPdfText
  public static final int shareWithPic = 2131297320; // id/shareWithPic
  public static final int shareWithPicBtn = 2131297321; // id/shareWithPicBtn
  public static final int shareWithPicText = 2131297322; // id/shareWithPicText
  public static final int shortcut = 2131297335; // id/shortcut
  public static final int showMergeView = 2131297338; // id/showMergeView
  public static final int slide = 2131297344; // id/slide
  public static final int snackbar_action = 2131297345; // id/snackbar_action
  public static final int snackbar_text = 2131297346; // id/snackbar_text
  public static final int snapshotListLeft = 2131297349; // id/snapshotListLeft
  public static final int snapshotListRight = 2131297350; // id/snapshotListRight
  public static final int snapshotListView = 2131297351; // id/snapshotListView
  /**
   * space_1 to space_3 are contiguous (2131297354 to 2131297356). spacer follows at 2131297357.
   */
  public static final int space_1 = 2131297354; // id/space_1
  public static final int space_2 = 2131297355; // id/space_2
  public static final int space_3 = 2131297356; // id/space_3
  public static final int spacer = 2131297357; // id/spacer
  public static final int split_action_bar = 2131297360; // id/split_action_bar
  public static final int spread = 2131297361; // id/spread
  public static final int spread_inside = 2131297362; // id/spread_inside
  public static final int src_atop = 2131297365; // id/src_atop
  public static final int src_in = 2131297366; // id/src_in
  public static final int src_over = 2131297367; // id/src_over
  public static final int start = 2131297369; // id/start
  public static final int stretch = 2131297385; // id/stretch
  public static final int submenuarrow = 2131297387; // id/submenuarrow
  public static final int submit_area = 2131297388; // id/submit_area
  public static final int switchButton = 2131297393; // id/switchButton
  public static final int switchFileButton = 2131297394; // id/switchFileButton
  public static final int switchFileGroup = 2131297395; // id/switchFileGroup
  public static final int switchFileText = 2131297396; // id/switchFileText
  public static final int switchModeText = 2131297397; // id/switchModeText
  public static final int tabMode = 2131297400; // id/tabMode
  public static final int tableLayout1 = 2131297401; // id/tableLayout1
  /**
   * The tag_ names sort together from 2131297402. tag_screen_reader_focusable jumps to 2131297417,
   * so the values between are not defined here.
   */
  public static final int tag_accessibility_actions = 2131297402; // id/tag_accessibility_actions
  public static final int tag_accessibility_clickable_spans = 2131297403; // id/tag_accessibility_clickable_spans
  public static final int tag_accessibility_heading = 2131297404; // id/tag_accessibility_heading
  public static final int tag_accessibility_pane_title = 2131297405; // id/tag_accessibility_pane_title
  public static final int tag_screen_reader_focusable = 2131297417; // id/tag_screen_reader_focusable
  public static final int tag_transition_group = 2131297419; // id/tag_transition_group
  public static final int tag_unhandled_key_event_manager = 2131297420; // id/tag_unhandled_key_event_manager
  public static final int tag_unhandled_key_listeners = 2131297421; // id/tag_unhandled_key_listeners
  public static final int test_checkbox_android_button_tint = 2131297424; // id/test_checkbox_android_button_tint
  public static final int test_checkbox_app_button_tint = 2131297425; // id/test_checkbox_app_button_tint
  public static final int text = 2131297428; // id/text
  public static final int text2 = 2131297429; // id/text2
  public static final int textSpacerNoButtons = 2131297431; // id/textSpacerNoButtons
  public static final int textSpacerNoTitle = 2131297432; // id/textSpacerNoTitle
  public static final int text_input_end_icon = 2131297436; // id/text_input_end_icon
  public static final int text_input_start_icon = 2131297438; // id/text_input_start_icon
  public static final int texteditor_title = 2131297441; // id/texteditor_title
  public static final int textinput_counter = 2131297442; // id/textinput_counter
  public static final int textinput_error = 2131297443; // id/textinput_error
  public static final int textinput_helper_text = 2131297444; // id/textinput_helper_text
  public static final int time = 2131297448; // id/time
  public static final int title = 2131297457; // id/title
  public static final int titleBar = 2131297458; // id/titleBar
  public static final int titleDividerNoCustom = 2131297459; // id/titleDividerNoCustom
  public static final int titleText = 2131297460; // id/titleText
  public static final int titleView = 2131297461; // id/titleView
  /**
   * titleView (2131297461) is followed by titleView1 to titleView3, so titleView + N gives
   * titleViewN for N from 1 to 3. For example, titleView + 2 = 2131297463.
   */
  public static final int titleView1 = 2131297462; // id/titleView1
  public static final int titleView2 = 2131297463; // id/titleView2
  public static final int titleView3 = 2131297464; // id/titleView3
  public static final int title_message = 2131297467; // id/title_message
  public static final int title_template = 2131297468; // id/title_template
  /**
   * top (2131297471) differs from TOP (2131296387) by 1084. The lowercase and capitalised forms
   * are never interchangeable.
   */
  public static final int top = 2131297471; // id/top
  public static final int topPanel = 2131297472; // id/topPanel
  public static final int topSafeView = 2131297473; // id/topSafeView
  public static final int top_message = 2131297476; // id/top_message
  public static final int touch_outside = 2131297477; // id/touch_outside
  public static final int transition_current_scene = 2131297480; // id/transition_current_scene
  public static final int transition_layout_save = 2131297481; // id/transition_layout_save
  public static final int transition_position = 2131297482; // id/transition_position
  public static final int transition_scene_layoutid_cache = 2131297483; // id/transition_scene_layoutid_cache
  public static final int transition_transform = 2131297484; // id/transition_transform
  public static final int unchecked = 2131297502; // id/unchecked
  /**
   * undoBtn (2131297503) and undoButton (2131297504) are consecutive but distinct. Code must name
   * the one it means.
   */
  public static final int undoBtn = 2131297503; // id/undoBtn
  public static final int undoButton = 2131297504; // id/undoButton
  public static final int undoGroup = 2131297505; // id/undoGroup
  public static final int uniform = 2131297506; // id/uniform
  public static final int unitInputView = 2131297507; // id/unitInputView
  public static final int uniteditorToolsbarContainer = 2131297508; // id/uniteditorToolsbarContainer
  public static final int unitviewToolsbarContainer = 2131297509; // id/unitviewToolsbarContainer
  public static final int unlabeled = 2131297510; // id/unlabeled
  public static final int up = 2131297511; // id/up
  public static final int viewModelScrollView = 2131297521; // id/viewModelScrollView
  public static final int view_offset_helper = 2131297522; // id/view_offset_helper
  /**
   * viewbtn_back to viewbtn_top fill the eleven values 2131297527 to 2131297537 in alphabetical
   * order: back, bottom, front, home, left, ne, nw, right, se, sw, top. Their values follow no
   * spatial order.
   */
  public static final int viewbtn_back = 2131297527; // id/viewbtn_back
  public static final int viewbtn_bottom = 2131297528; // id/viewbtn_bottom
  public static final int viewbtn_front = 2131297529; // id/viewbtn_front
  public static final int viewbtn_home = 2131297530; // id/viewbtn_home
  public static final int viewbtn_left = 2131297531; // id/viewbtn_left
  public static final int viewbtn_ne = 2131297532; // id/viewbtn_ne
  public static final int viewbtn_nw = 2131297533; // id/viewbtn_nw
  public static final int viewbtn_right = 2131297534; // id/viewbtn_right
  public static final int viewbtn_se = 2131297535; // id/viewbtn_se
  public static final int viewbtn_sw = 2131297536; // id/viewbtn_sw
  public static final int viewbtn_top = 2131297537; // id/viewbtn_top
  public static final int viewbtngroup = 2131297538; // id/viewbtngroup
  public static final int viewmodeToolsbarContainer = 2131297539; // id/viewmodeToolsbarContainer
  /**
   * viewmode_2d, viewmode_3dsolid and viewmode_3dwireframe take 2131297540 to 2131297542, because
   * the digit 2 sorts before 3 and "s" before "w".
   */
  public static final int viewmode_2d = 2131297540; // id/viewmode_2d
  public static final int viewmode_3dsolid = 2131297541; // id/viewmode_3dsolid
  public static final int viewmode_3dwireframe = 2131297542; // id/viewmode_3dwireframe
  public static final int viewmode_bottom_layout = 2131297543; // id/viewmode_bottom_layout
  public static final int viewmode_tab = 2131297544; // id/viewmode_tab
  public static final int visible = 2131297546; // id/visible
  public static final int wrap = 2131297591; // id/wrap
  public static final int wrap_content = 2131297592; // id/wrap_content
  /**
   * This is the largest value, 2131297597, which leaves 16186050 below Integer.MAX_VALUE
   * (2147483647). Adding two ids overflows: AboutGroup + AboutRow = 4262592515 wraps to −32374781
   * in int arithmetic.
   */
  public static final int zwToastText = 2131297597; // id/zwToastText

  /**
   * The private constructor blocks instances from outside the class. Since the class is also final
   * and every field is static, callers only read the constants through the class name.
   */
  private R$id() {}
}
