/*
 * Gives each string resource name a fixed int ID, declared as a public static final constant, so
 * code can name a text instead of writing its number. The class has 496 constants, no mutable
 * state, and no method that does work. Each field is a compile-time constant set from a literal,
 * so Java copies the value into every class that reads it when that class is compiled. The numbers
 * here and in callers therefore match only if both are compiled together. No call order applies: a
 * constant can be read as soon as the class is referenced, and no instance is ever needed.
 */
package com.ElreVan.Api;

/**
 * Declared final so no subclass can add members under this type. With the private constructor, the
 * class serves only as a holder for the constants below.
 */
public final class R$string {
    
    /**
     * The only constructor is private, and nothing in the class calls it, so no instance ever
     * exists; fields are read through the class name alone, as in R$string.Cancel.
     */
    private R$string() {
    }

    /**
     * Lowest value in the class. Each constant below has a larger value than the one above it.
     * From here down to the constant named ZipFileFailed, each value is exactly one more than its
     * predecessor, so a value follows from its position: OK sits 214 entries below this one and
     * holds 2131755008 + 214 = 2131755222. Inserting a new name does not renumber the ones after
     * it, because each value is its own literal. A new entry needs a number no other constant here
     * already holds, or two names become indistinguishable by value.
     */
    public static final int APIFileNotExist = 2131755008;
    public static final int About = 2131755009;
    public static final int AboutPromt = 2131755010;
    public static final int AccountDeleted = 2131755011;
    public static final int AlignDimensionText = 2131755012;
    public static final int AlignText = 2131755013;
    /**
     * Identifiers are matched exactly, case included. Renaming a constant such as AllFileStroage,
     * AutosaveInteval or any name ending in Promt breaks compilation in every class that refers to
     * it until each reference is renamed as well. Changing only the value compiles cleanly but
     * leaves already-compiled callers holding the old number.
     */
    public static final int AllFileStroage = 2131755014;
    public static final int AllowPermissionPromt = 2131755015;
    public static final int AngularDimensionText = 2131755016;
    public static final int Annotate = 2131755017;
    public static final int AnnotateTools = 2131755018;
    public static final int AnnotationImage = 2131755019;
    public static final int AnnotationImageSummary = 2131755020;
    public static final int ArcDimensionText = 2131755021;
    public static final int ArcText = 2131755022;
    public static final int AreaTextText = 2131755023;
    public static final int Arrow = 2131755024;
    public static final int ArrowStyle = 2131755025;
    public static final int AttributeEditor = 2131755026;
    public static final int AuthenticateExpired = 2131755027;
    public static final int AuthenticateFailedAndLoginAgain = 2131755028;
    public static final int Autosave = 2131755029;
    public static final int AutosaveInteval = 2131755030;
    public static final int AutosaveIntevalSummary = 2131755031;
    public static final int AutosaveSummary = 2131755032;
    public static final int AutosaveTips = 2131755033;
    public static final int AutosaveUnit = 2131755034;
    public static final int Back2 = 2131755035;
    public static final int BackgroundColorText = 2131755036;
    public static final int BlockCreated = 2131755037;
    public static final int BlockDeleted = 2131755038;
    public static final int BlockExist = 2131755039;
    public static final int BlockText = 2131755040;
    public static final int ByBlockText = 2131755041;
    public static final int ByLayerText = 2131755042;
    public static final int Camera = 2131755043;
    public static final int CameraPermissionPromt = 2131755044;
    /**
     * Because these are constant expressions, they can serve directly as case labels in a switch
     * on an int ID. For example, 2131755045 here is 37 past the first value, 2131755008. A switch
     * that uses two constants with the same value would fail to compile, which is one quick check
     * that values stay distinct.
     */
    public static final int Cancel = 2131755045;
    public static final int CannotDeleteLayer = 2131755046;
    public static final int CannotFindMatchText = 2131755047;
    public static final int CannotOpenFile = 2131755048;
    public static final int CannotSetAsCurrentLayer = 2131755049;
    public static final int CenPoint = 2131755050;
    public static final int ChangeCLayerTips = 2131755051;
    public static final int Choose = 2131755052;
    public static final int ChooseAttachType = 2131755053;
    public static final int CircleText = 2131755054;
    public static final int ClientAdded = 2131755055;
    public static final int ClientUpgradeAndLoginAgain = 2131755056;
    public static final int Close = 2131755057;
    public static final int CloseAllFile = 2131755058;
    public static final int CloseDrawing = 2131755059;
    public static final int CloseMeasuringTool = 2131755060;
    public static final int CloseWithoutSaving = 2131755061;
    public static final int CloudDrawings = 2131755062;
    public static final int CloudFolders = 2131755063;
    public static final int ColorEditor = 2131755064;
    public static final int ColorText = 2131755065;
    public static final int ColoringTools = 2131755066;
    public static final int Conflict = 2131755067;
    public static final int ConvertToText = 2131755068;
    public static final int CoordinateDimensionText = 2131755069;
    public static final int CoordinatedSystem = 2131755070;
    public static final int CoordinatedSystemSummary = 2131755071;
    public static final int Copy = 2131755072;
    public static final int CopyText = 2131755073;
    public static final int CreateBlockFailed = 2131755074;
    public static final int CreateEmptyPalette = 2131755075;
    public static final int CreateLayer = 2131755076;
    public static final int CreatePalette = 2131755077;
    public static final int CreatePaletteFailed = 2131755078;
    public static final int DWFShare = 2131755079;
    public static final int DefaultFileChangedTips = 2131755080;
    public static final int DefaultFileUnit = 2131755081;
    public static final int DefaultFileUnitSummary = 2131755082;
    public static final int Delete = 2131755083;
    public static final int DeleteBlockFailed = 2131755084;
    public static final int DeletePalette = 2131755085;
    public static final int DeletePaletteFailed = 2131755086;
    public static final int DimStyleText = 2131755087;
    public static final int Display = 2131755088;
    public static final int DistanceText = 2131755089;
    public static final int DoNotRemindAgain = 2131755090;
    public static final int Done = 2131755091;
    public static final int DonnotAttachSameObject = 2131755092;
    public static final int Download = 2131755093;
    public static final int Downloaded = 2131755094;
    public static final int Downloading = 2131755095;
    public static final int DraftSettings = 2131755096;
    /**
     * Names with shared prefixes, such as Draw, Export or File, sit in contiguous value runs only
     * because they are adjacent here. ExportAsPDF through Exporting span 2131755117 to 2131755130,
     * 14 values. Nothing in the class groups them otherwise, so code should not assume a prefix
     * maps to a fixed numeric block.
     */
    public static final int DrawCloud = 2131755097;
    public static final int DrawColorText = 2131755098;
    public static final int DrawFreeline = 2131755099;
    public static final int DrawText = 2131755100;
    public static final int DrawingSwitcher = 2131755101;
    public static final int DrawingTools = 2131755102;
    public static final int Edit = 2131755103;
    public static final int EditAttributeText = 2131755104;
    public static final int EditImageText = 2131755105;
    public static final int EditOrSaveSetting = 2131755106;
    public static final int EditText = 2131755107;
    public static final int Empty = 2131755108;
    public static final int EmptyPassword = 2131755109;
    public static final int EmptyUserName = 2131755110;
    public static final int EnableAnnotationImage = 2131755111;
    public static final int EndPoint = 2131755112;
    public static final int EnterLayerName = 2131755113;
    public static final int EnterViewModeText = 2131755114;
    public static final int EraseText = 2131755115;
    public static final int Export = 2131755116;
    public static final int ExportAsPDF = 2131755117;
    public static final int ExportAsPicture = 2131755118;
    public static final int ExportFileFailed = 2131755119;
    public static final int ExportFileSuccessful = 2131755120;
    public static final int ExportLocation = 2131755121;
    public static final int ExportOption = 2131755122;
    public static final int ExportTo = 2131755123;
    public static final int ExportToDWF = 2131755124;
    public static final int ExportToH = 2131755125;
    public static final int ExportToJPG = 2131755126;
    public static final int ExportToOBJ = 2131755127;
    public static final int ExportToPDF = 2131755128;
    public static final int ExportToPLOT = 2131755129;
    public static final int Exporting = 2131755130;
    public static final int Extents = 2131755131;
    public static final int FailSaveFile = 2131755132;
    public static final int FailedDownload = 2131755133;
    public static final int FailedUpload = 2131755134;
    public static final int FileExist = 2131755135;
    public static final int FileExistTip = 2131755136;
    public static final int FileInfo = 2131755137;
    public static final int FileModifiedTime = 2131755138;
    public static final int FileName = 2131755139;
    public static final int FileNameNotAllow = 2131755140;
    public static final int FileNameTooLong = 2131755141;
    public static final int FileNotExist = 2131755142;
    public static final int FileNotFounded = 2131755143;
    public static final int FileOperation = 2131755144;
    public static final int FileShare = 2131755145;
    public static final int FileSize = 2131755146;
    public static final int FileSizeTooLarge = 2131755147;
    public static final int FileType = 2131755148;
    public static final int FileVersion = 2131755149;
    public static final int FolderExist = 2131755150;
    public static final int FolderNameNotAllow = 2131755151;
    public static final int FolderNameTooLong = 2131755152;
    public static final int Font = 2131755153;
    public static final int Format = 2131755154;
    public static final int Freeline = 2131755155;
    public static final int FromCamera = 2131755156;
    public static final int FromLibrary = 2131755157;
    public static final int FromLocal = 2131755158;
    public static final int FullMatch = 2131755159;
    public static final int GoSetting = 2131755160;
    public static final int GoTo = 2131755161;
    public static final int Help = 2131755162;
    public static final int HorMirrorText = 2131755163;
    public static final int Image = 2131755164;
    public static final int Import = 2131755165;
    public static final int InDrawing = 2131755166;
    public static final int Inch = 2131755167;
    public static final int InputPaletteName = 2131755168;
    public static final int InsPoint = 2131755169;
    public static final int InsertBlockFailed = 2131755170;
    public static final int InsertIntoBlockText = 2131755171;
    public static final int IntersecPoint = 2131755172;
    public static final int InvalidateLayerName = 2131755173;
    public static final int JumpToAppStore = 2131755174;
    public static final int Knew = 2131755175;
    public static final int Landscape = 2131755176;
    public static final int LayerExist = 2131755177;
    public static final int LayerListTools = 2131755178;
    public static final int LayerText = 2131755179;
    public static final int LayeringTools = 2131755180;
    public static final int Layout = 2131755181;
    public static final int LayoutText = 2131755182;
    public static final int LeaderText = 2131755183;
    public static final int LineText = 2131755184;
    public static final int LinearDimensionText = 2131755185;
    public static final int LoadingFile = 2131755186;
    public static final int LoadingXref = 2131755187;
    public static final int LocalDrawings = 2131755188;
    public static final int LocalResources = 2131755189;
    public static final int Location = 2131755190;
    public static final int LostConnection = 2131755191;
    public static final int MagnifierTips = 2131755192;
    public static final int MatchCase = 2131755193;
    public static final int MeasureText = 2131755194;
    public static final int Measurements = 2131755195;
    public static final int MeasuringTools = 2131755196;
    public static final int MidPoint = 2131755197;
    public static final int Millimeter = 2131755198;
    public static final int MirrorText = 2131755199;
    public static final int ModelingTools = 2131755200;
    public static final int Modify = 2131755201;
    public static final int Move = 2131755202;
    public static final int MoveText = 2131755203;
    public static final int MyLibrary = 2131755204;
    public static final int Name = 2131755205;
    public static final int NearPoint = 2131755206;
    public static final int NewFileUnit = 2131755207;
    public static final int No = 2131755208;
    public static final int NoAuthOperation = 2131755209;
    public static final int NoBlockDefinition = 2131755210;
    public static final int NoConnection = 2131755211;
    public static final int NoRemoteDeivce = 2131755212;
    public static final int NoThanks = 2131755213;
    public static final int NodePoint = 2131755214;
    public static final int None = 2131755215;
    public static final int NotAllowInsertImage = 2131755216;
    public static final int NotDownloaded = 2131755217;
    public static final int NotLatest = 2131755218;
    public static final int NotWifiState = 2131755219;
    public static final int NotWifiStateConfirmDoSomething = 2131755220;
    public static final int OBJPromt = 2131755221;
    /**
     * Plain words such as OK, Yes, No and Cancel each get their own ID like every other entry. A
     * check for a particular text must compare against the specific constant, not a range: OK is
     * 2131755222 and Yes is 2131755390.
     */
    public static final int OK = 2131755222;
    public static final int Object = 2131755223;
    public static final int OffineExecuteError = 2131755224;
    public static final int Open = 2131755225;
    public static final int OpenAutosaveTips = 2131755226;
    public static final int OpenOther = 2131755227;
    public static final int OpenWithAnotherApp = 2131755228;
    public static final int OpenWithoutSaving = 2131755229;
    public static final int OperationTooManyFiles = 2131755230;
    public static final int OrthoMode = 2131755231;
    public static final int OrthoModeSummary = 2131755232;
    public static final int OverUserSpace = 2131755233;
    public static final int Overwrite = 2131755234;
    public static final int PDFShare = 2131755235;
    public static final int PaletteCreated = 2131755236;
    public static final int PaletteDeleted = 2131755237;
    public static final int PaletteSyncDisabled = 2131755238;
    public static final int PaletteSyncEnabled = 2131755239;
    public static final int PaperSize = 2131755240;
    public static final int ParallelPoint = 2131755241;
    public static final int PerPoint = 2131755242;
    public static final int PermissionDeclaration = 2131755243;
    /**
     * PermissionPromtPrefix (2131755244) sits between PermissionDeclaration (2131755243) and
     * PermissionRejected (2131755245). The permission-related names elsewhere, such as
     * CameraPermissionPromt (2131755044), are not next to it numerically, so they cannot be
     * gathered by adding an offset to one of them.
     */
    public static final int PermissionPromtPrefix = 2131755244;
    public static final int PermissionRejected = 2131755245;
    public static final int PicShare = 2131755246;
    public static final int PickPhotoPermissionPromt = 2131755247;
    public static final int PlotArea = 2131755248;
    public static final int PlotOrientation = 2131755249;
    public static final int PlotStyle = 2131755250;
    public static final int Point = 2131755251;
    public static final int PolarTrack = 2131755252;
    public static final int PolarTrackSummary = 2131755253;
    public static final int PolylineText = 2131755254;
    public static final int Portrait = 2131755255;
    public static final int PositionText = 2131755256;
    public static final int Precision = 2131755257;
    public static final int PressToRecord = 2131755258;
    public static final int Previous = 2131755259;
    public static final int PrintFailed = 2131755260;
    public static final int Printer = 2131755261;
    public static final int QuadPoint = 2131755262;
    public static final int RadiusDimensionText = 2131755263;
    public static final int RasterImageText = 2131755264;
    public static final int ReadOnly = 2131755265;
    public static final int RecordAudio = 2131755266;
    public static final int RecordPermissionPromt = 2131755267;
    public static final int RecordTips = 2131755268;
    public static final int RecordTooShort = 2131755269;
    public static final int RectangleText = 2131755270;
    public static final int RefSharePromt = 2131755271;
    public static final int RegenText = 2131755272;
    public static final int Region = 2131755273;
    public static final int ReleaseToStop = 2131755274;
    public static final int Rename = 2131755275;
    public static final int RenameLayer = 2131755276;
    public static final int RequestExpired = 2131755277;
    public static final int RequestTimeout = 2131755278;
    public static final int Resolution = 2131755279;
    public static final int RestoreCanvas = 2131755280;
    public static final int Retry = 2131755281;
    public static final int RevCloud = 2131755282;
    public static final int RotateText = 2131755283;
    public static final int SDKSetting = 2131755284;
    public static final int SampleDrawings = 2131755285;
    public static final int Save = 2131755286;
    public static final int SaveAndClose = 2131755287;
    public static final int SaveAndOpen = 2131755288;
    public static final int SaveAndShare = 2131755289;
    public static final int SaveAs = 2131755290;
    public static final int SaveAsAndClose = 2131755291;
    public static final int SaveAsAndOpen = 2131755292;
    public static final int SaveSuccess = 2131755293;
    public static final int ScaleText = 2131755294;
    public static final int ScanQRPermissionPromt = 2131755295;
    public static final int Search = 2131755296;
    public static final int SearchLocalFilesPermissionPromt = 2131755297;
    public static final int SearchText = 2131755298;
    public static final int SelectArc = 2131755299;
    public static final int SelectArcOrCircle = 2131755300;
    public static final int SelectDevice = 2131755301;
    public static final int SelectExportOption = 2131755302;
    public static final int SelectFolder = 2131755303;
    public static final int SelectPalette = 2131755304;
    public static final int SelectPlotArea = 2131755305;
    public static final int SelectTools = 2131755306;
    public static final int SendToFriends = 2131755307;
    public static final int SettingPermissionPromt = 2131755308;
    public static final int Share = 2131755309;
    public static final int ShareArea = 2131755310;
    public static final int ShareContent = 2131755311;
    public static final int ShareFileContent = 2131755312;
    public static final int ShareFileSubject = 2131755313;
    public static final int ShareImageContent = 2131755314;
    public static final int ShareImageSubject = 2131755315;
    public static final int ShareSubject = 2131755316;
    public static final int ShareUnSavePromt = 2131755317;
    public static final int ShareWithoutSave = 2131755318;
    public static final int SimulateMouse = 2131755319;
    public static final int SimulateMouseSummary = 2131755320;
    public static final int SmartPenText = 2131755321;
    public static final int SmartVoice = 2131755322;
    public static final int Snap = 2131755323;
    public static final int SnapSetting = 2131755324;
    public static final int SnapSummary = 2131755325;
    public static final int SoExpried = 2131755326;
    /**
     * The Specify names run from SpecifyAttachObject at 2131755327 to SpecifyThirdPoint at
     * 2131755344, 18 consecutive values. An index from 0 to 17 added to 2131755327 would land on
     * one of them only while this run stays unbroken, so any insertion here would shift such a
     * calculation.
     */
    public static final int SpecifyAttachObject = 2131755327;
    public static final int SpecifyAttachPoint = 2131755328;
    public static final int SpecifyAttachRegion = 2131755329;
    public static final int SpecifyBasePoint = 2131755330;
    public static final int SpecifyCenterPoint = 2131755331;
    public static final int SpecifyDefiningPoint = 2131755332;
    public static final int SpecifyDimensionLine = 2131755333;
    public static final int SpecifyEndPoint = 2131755334;
    public static final int SpecifyFistCorner = 2131755335;
    public static final int SpecifyFistPoint = 2131755336;
    public static final int SpecifyInsertionPoint = 2131755337;
    public static final int SpecifyNextPoint = 2131755338;
    public static final int SpecifyOtherCorner = 2131755339;
    public static final int SpecifyRadius = 2131755340;
    public static final int SpecifyRotationAngle = 2131755341;
    public static final int SpecifyScaleFactor = 2131755342;
    public static final int SpecifySecondPoint = 2131755343;
    public static final int SpecifyThirdPoint = 2131755344;
    public static final int StartpenMode = 2131755345;
    public static final int StorageSpace = 2131755346;
    public static final int Style = 2131755347;
    public static final int SunlightMode = 2131755348;
    public static final int SunlightModeStatement = 2131755349;
    public static final int Syncing = 2131755350;
    public static final int TanPoint = 2131755351;
    public static final int TapDone = 2131755352;
    public static final int TapToContinue = 2131755353;
    public static final int Text = 2131755354;
    public static final int TextEditor = 2131755355;
    public static final int TextHeight = 2131755356;
    public static final int TextText = 2131755357;
    public static final int Tips = 2131755358;
    public static final int Tools3dLimitPromt = 2131755359;
    public static final int TypeNumericalValue = 2131755360;
    public static final int TypeTextHere = 2131755361;
    public static final int UnfoundApp = 2131755362;
    public static final int UnfoundFonts = 2131755363;
    public static final int UnfoundFontsTips = 2131755364;
    public static final int UnfoundXrefs = 2131755365;
    public static final int UnhandledException = 2131755366;
    public static final int UnitSettingStatement = 2131755367;
    public static final int Untitled = 2131755368;
    public static final int Upload = 2131755369;
    public static final int UploadImageFail = 2131755370;
    public static final int Uploaded = 2131755371;
    public static final int Uploading = 2131755372;
    public static final int UploadingImage = 2131755373;
    public static final int UploadingProgress = 2131755374;
    public static final int VerMirrorText = 2131755375;
    public static final int ViewLocalFilePermissionPromt = 2131755376;
    public static final int ViewMode = 2131755377;
    public static final int ViewMode2D = 2131755378;
    public static final int ViewMode3DSolid = 2131755379;
    public static final int ViewMode3DWireframe = 2131755380;
    public static final int ViewModeRegen = 2131755381;
    public static final int ViewModeZoomExtents = 2131755382;
    public static final int ViewNewFile = 2131755383;
    public static final int ViewText = 2131755384;
    public static final int ViewmodeTools = 2131755385;
    public static final int VolumeZoom = 2131755386;
    public static final int VolumeZoomSummary = 2131755387;
    public static final int Window = 2131755388;
    public static final int WrongServerErrorType = 2131755389;
    public static final int Yes = 2131755390;
    /**
     * The names ending in Key, from ZWAboutKey at 2131755391 to ZWVolumeZoomKey at 2131755408, are
     * ordinary string IDs like the rest. Their values are consecutive, except where another name
     * sits between them.
     */
    public static final int ZWAboutKey = 2131755391;
    public static final int ZWAnnotationImageKey = 2131755392;
    /**
     * ElreVanName takes 2131755393, between ZWAnnotationImageKey at 2131755392 and
     * ZWAutosaveIntervalKey at 2131755394. The one-step run continues unchanged across it.
     */
    public static final int ElreVanName = 2131755393;
    public static final int ZWAutosaveIntervalKey = 2131755394;
    public static final int ZWAutosaveKey = 2131755395;
    public static final int ZWCoordinatedSystemKey = 2131755396;
    public static final int ZWDefaultDrawingUnitKey = 2131755397;
    public static final int ZWDefaultSaveVersionKey = 2131755398;
    public static final int ZWFastViewKey = 2131755399;
    public static final int ZWOrthoModeKey = 2131755400;
    public static final int ZWPolarTrackKey = 2131755401;
    public static final int ZWPrecisionKey = 2131755402;
    public static final int ZWSimulateMouseKey = 2131755403;
    public static final int ZWSnapKey = 2131755404;
    public static final int ZWSnapModeKey = 2131755405;
    public static final int ZWSunlightModeKey = 2131755406;
    public static final int ZWUpdateApp = 2131755407;
    public static final int ZWVolumeZoomKey = 2131755408;
    /**
     * Last value of the unbroken run that starts at 2131755008: 402 constants covering 2131755008
     * to 2131755409 with no skipped number. Every constant above this line has a name beginning
     * with an uppercase letter, and every one below begins with a lowercase letter.
     */
    public static final int ZipFileFailed = 2131755409;
    /**
     * The names with the abc_ prefix take 2131755410 to 2131755436, 27 consecutive values
     * continuing straight on from the run above. Because the run is consecutive, code that checks
     * whether an ID falls inside this block could do so with one range comparison, but only while
     * nothing is inserted.
     */
    public static final int abc_action_bar_home_description = 2131755410;
    public static final int abc_action_bar_up_description = 2131755411;
    public static final int abc_action_menu_overflow_description = 2131755412;
    public static final int abc_action_mode_done = 2131755413;
    public static final int abc_activity_chooser_view_see_all = 2131755414;
    public static final int abc_activitychooserview_choose_application = 2131755415;
    public static final int abc_capital_off = 2131755416;
    public static final int abc_capital_on = 2131755417;
    public static final int abc_menu_alt_shortcut_label = 2131755418;
    public static final int abc_menu_ctrl_shortcut_label = 2131755419;
    public static final int abc_menu_delete_shortcut_label = 2131755420;
    public static final int abc_menu_enter_shortcut_label = 2131755421;
    public static final int abc_menu_function_shortcut_label = 2131755422;
    public static final int abc_menu_meta_shortcut_label = 2131755423;
    public static final int abc_menu_shift_shortcut_label = 2131755424;
    public static final int abc_menu_space_shortcut_label = 2131755425;
    public static final int abc_menu_sym_shortcut_label = 2131755426;
    public static final int abc_prepend_shortcut_label = 2131755427;
    public static final int abc_search_hint = 2131755428;
    public static final int abc_searchview_description_clear = 2131755429;
    public static final int abc_searchview_description_query = 2131755430;
    public static final int abc_searchview_description_search = 2131755431;
    public static final int abc_searchview_description_submit = 2131755432;
    public static final int abc_searchview_description_voice = 2131755433;
    public static final int abc_shareactionprovider_share_with = 2131755434;
    public static final int abc_shareactionprovider_share_with_application = 2131755435;
    public static final int abc_toolbar_collapse_description = 2131755436;
    /**
     * The consecutive numbering breaks here. The previous value is 2131755436 and this one is
     * 2131755449, so 2131755437 to 2131755448 (12 numbers) belong to no constant in this class.
     * Any code that reaches an ID by adding an offset to an earlier one must not cross this break.
     */
    public static final int app_name = 2131755449;
    public static final int appbar_scrolling_view_behavior = 2131755450;
    /**
     * Another break: appbar_scrolling_view_behavior holds 2131755450 and this holds 2131755452, so
     * 2131755451 belongs to no constant here.
     */
    public static final int bottom_sheet_behavior = 2131755452;
    /**
     * The jump from 2131755452 to 2131755464 leaves 11 numbers, 2131755453 to 2131755463, unheld
     * in this class. The three character_counter names then continue one apart.
     */
    public static final int character_counter_content_description = 2131755464;
    public static final int character_counter_overflowed_content_description = 2131755465;
    public static final int character_counter_pattern = 2131755466;
    public static final int chip_text = 2131755467;
    public static final int clear_text_end_icon_content_description = 2131755468;
    /**
     * The value rises from 2131755468 to 2131755487, so 2131755469 to 2131755486 (18 numbers)
     * match no name here. The values of neighbouring lines in this part of the file do not differ
     * by one.
     */
    public static final int error_icon_content_description = 2131755487;
    public static final int exposed_dropdown_menu_content_description = 2131755496;
    public static final int fab_transformation_scrim_behavior = 2131755497;
    public static final int fab_transformation_sheet_behavior = 2131755498;
    /**
     * formOtherApp holds 2131755504 and follows 2131755498, so 2131755499 to 2131755503 match no
     * name here. It is referenced by this exact mixed-case spelling among snake_case neighbours.
     */
    public static final int formOtherApp = 2131755504;
    public static final int hide_bottom_view_on_scroll_behavior = 2131755511;
    public static final int icon_content_description = 2131755512;
    /**
     * The largest break in the file: from 2131755512 to 2131755571, so 58 numbers, 2131755513 to
     * 2131755570, belong to no constant in this class.
     */
    public static final int messenger_send_button_text = 2131755571;
    public static final int mtrl_badge_numberless_content_description = 2131755573;
    public static final int mtrl_chip_close_icon_content_description = 2131755574;
    /**
     * mtrl_exceed_max_badge_number_suffix at 2131755576 starts a consecutive run. The 31
     * mtrl_picker names that follow take 2131755577 to 2131755607, each one above the last.
     */
    public static final int mtrl_exceed_max_badge_number_suffix = 2131755576;
    public static final int mtrl_picker_a11y_next_month = 2131755577;
    public static final int mtrl_picker_a11y_prev_month = 2131755578;
    public static final int mtrl_picker_announce_current_selection = 2131755579;
    public static final int mtrl_picker_cancel = 2131755580;
    public static final int mtrl_picker_confirm = 2131755581;
    public static final int mtrl_picker_date_header_selected = 2131755582;
    public static final int mtrl_picker_date_header_title = 2131755583;
    public static final int mtrl_picker_date_header_unselected = 2131755584;
    public static final int mtrl_picker_day_of_week_column_header = 2131755585;
    public static final int mtrl_picker_invalid_format = 2131755586;
    public static final int mtrl_picker_invalid_format_example = 2131755587;
    public static final int mtrl_picker_invalid_format_use = 2131755588;
    public static final int mtrl_picker_invalid_range = 2131755589;
    public static final int mtrl_picker_navigate_to_year_description = 2131755590;
    public static final int mtrl_picker_out_of_range = 2131755591;
    public static final int mtrl_picker_range_header_only_end_selected = 2131755592;
    public static final int mtrl_picker_range_header_only_start_selected = 2131755593;
    public static final int mtrl_picker_range_header_selected = 2131755594;
    public static final int mtrl_picker_range_header_title = 2131755595;
    public static final int mtrl_picker_range_header_unselected = 2131755596;
    public static final int mtrl_picker_save = 2131755597;
    public static final int mtrl_picker_text_input_date_hint = 2131755598;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131755599;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131755600;
    public static final int mtrl_picker_text_input_day_abbr = 2131755601;
    public static final int mtrl_picker_text_input_month_abbr = 2131755602;
    public static final int mtrl_picker_text_input_year_abbr = 2131755603;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131755604;
    public static final int mtrl_picker_toggle_to_day_selection = 2131755605;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131755606;
    public static final int mtrl_picker_toggle_to_year_selection = 2131755607;
    /**
     * After 2131755607 the next value is 2131755645, leaving 37 numbers unheld. The passcode names
     * and the five password and path_password names below then run from 2131755645 to 2131755659,
     * 15 consecutive values.
     */
    public static final int passcode_change_passcode = 2131755645;
    public static final int passcode_enter_old_passcode = 2131755646;
    public static final int passcode_enter_passcode = 2131755647;
    public static final int passcode_manage = 2131755648;
    public static final int passcode_preference_title = 2131755649;
    public static final int passcode_re_enter_passcode = 2131755650;
    public static final int passcode_set = 2131755651;
    public static final int passcode_turn_off = 2131755652;
    public static final int passcode_turn_on = 2131755653;
    public static final int passcode_wrong_passcode = 2131755654;
    public static final int password_toggle_content_description = 2131755655;
    public static final int path_password_eye = 2131755656;
    public static final int path_password_eye_mask_strike_through = 2131755657;
    public static final int path_password_eye_mask_visible = 2131755658;
    public static final int path_password_strike_through = 2131755659;
    /**
     * search_menu_title jumps to 2131755687 from 2131755659, so 27 numbers between them match no
     * name here.
     */
    public static final int search_menu_title = 2131755687;
    /**
     * Highest value in the class. Every ID lies between 2131755008 and 2131755703, all positive
     * and more than 15 million below the int maximum of 2147483647, so no cast or long type is
     * needed to hold or compare them.
     */
    public static final int status_bar_notification_info_overflow = 2131755703;
}
