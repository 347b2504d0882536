/*
 * Plain stand-in for libZWDwgJni, the native CAD engine behind com.ElreVan.Api.Jni.ZWDwgJni
 * (open, render, edit, save and export of DWG/DWF drawings). The engine is not rebuilt: every
 * native answers plainly (0, false, empty strings and arrays) and draws nothing. The licence and
 * edition natives never grant: no licence is valid, it is expired, and the edition is a trial.
 * As no drawing is ever open, checkAndExitPreFile and isPickFistEmpty answer true.
 * Generated from the native declarations of ZWDwgJni.java; stubs/jni/build.sh builds it.
 */
#include <jni.h>

static jobjectArray empty_strings(JNIEnv *env) {
    jclass string_class = (*env)->FindClass(env, "java/lang/String");
    return (*env)->NewObjectArray(env, 0, string_class, NULL);
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_init(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_createSurface(JNIEnv *env, jclass cls, jint width, jint height) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_destorySurface(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_destoryTexture(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_drawFrame(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_resize(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_regen(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_done(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_finit(JNIEnv *env, jclass cls) {
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_canUndoInCommand(JNIEnv *env, jclass cls) {
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_clearPickFirst(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_exit(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_cmdUndo(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_cmdRedo(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_cmdShare(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_tap(JNIEnv *env, jclass cls, jdouble x, jdouble y) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_doubleTap(JNIEnv *env, jclass cls, jdouble x, jdouble y) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_longPress(JNIEnv *env, jclass cls, jdouble x, jdouble y) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_pauseUpdate(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_resumeUpdate(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_zoom(JNIEnv *env, jclass cls, jdouble factor, jdouble x, jdouble y) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_orbit3d(JNIEnv *env, jclass cls, jdouble dx, jdouble dy) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_zoom3d(JNIEnv *env, jclass cls, jdouble factor, jdouble x, jdouble y) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_dolly3d(JNIEnv *env, jclass cls, jdouble dx, jdouble dy) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_rotate3d(JNIEnv *env, jclass cls, jdouble dx, jdouble dy, jdouble z) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_zoomExtents(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_setSunlightMode(JNIEnv *env, jclass cls, jboolean setSunLight) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_changeSunlightMode(JNIEnv *env, jclass cls, jboolean setSunLight) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_zoomEye(JNIEnv *env, jclass cls, jdouble focalLength, jdouble dx, jdouble dy, jdouble dz) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_beginDrag(JNIEnv *env, jclass cls, jdouble dx, jdouble dy, jdouble z) {
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_shouldBeginDrag(JNIEnv *env, jclass cls, jdouble dx, jdouble dy) {
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_dolly(JNIEnv *env, jclass cls, jdouble dx, jdouble dy) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_exitDragMode(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_exitLongPress(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_exitPanZoom(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_tapOther(JNIEnv *env, jclass cls, jdouble dx, jdouble dy, jdouble zoom) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_longPressOther(JNIEnv *env, jclass cls, jdouble dx, jdouble dy, jdouble z) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_dollyEye(JNIEnv *env, jclass cls, jdouble focalLength, jdouble dx, jdouble dy) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_newReal(JNIEnv *env, jclass cls, jdouble d, jint state) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_newString(JNIEnv *env, jclass cls, jstring string) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_clearAllCurrentCommand(JNIEnv *env, jclass cls) {
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_exportImageNative(JNIEnv *env, jclass cls, jstring filePath, jint imageType, jboolean selectVisualStyle, jlong selectLayout) {
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_setSnapMode(JNIEnv *env, jclass cls, jint mode) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_setPolarTracker(JNIEnv *env, jclass cls, jboolean enable) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_setOSnap(JNIEnv *env, jclass cls, jboolean enable) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_setOrthoMode(JNIEnv *env, jclass cls, jboolean enable) {
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_isShowMagnifier(JNIEnv *env, jclass cls) {
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_storeCurrentImageInfo(JNIEnv *env, jclass cls, jfloat left, jfloat top, jfloat right, jfloat bottom, jboolean apply) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_createTexture(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_showMagnifier(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_needRedraw(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_fetchInputType(JNIEnv *env, jclass cls, jint type) {
}

JNIEXPORT jint JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_getOldAcivityLayoutIndex(JNIEnv *env, jclass cls) {
    return 0;
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_cmdExportScreen(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_selectBlock(JNIEnv *env, jclass cls, jint index) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_imageEditFinish(JNIEnv *env, jclass cls, jstring path) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_excuteCmd(JNIEnv *env, jclass cls, jint cmd) {
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_checkAndExitPreFile(JNIEnv *env, jclass cls) {
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_unitDone(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_updateRoutine(JNIEnv *env, jclass cls, jstring routine, jfloat vr, jint fw, jint port) {
}

JNIEXPORT jint JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_getAnnotaionImageCount(JNIEnv *env, jclass cls) {
    return 0;
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_openAnnotationImage(JNIEnv *env, jclass cls, jint index) {
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_setPositionViewVisible(JNIEnv *env, jclass cls, jboolean show) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_setFastViewMode(JNIEnv *env, jclass cls, jboolean fastMode) {
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_isFastViewMode(JNIEnv *env, jclass cls) {
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_cmdExportFile(JNIEnv *env, jclass cls, jboolean exportPdf) {
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_isMtextAttribute(JNIEnv *env, jclass cls, jint index, jboolean flag) {
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_canEditLayerList(JNIEnv *env, jclass cls) {
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_canShowMagnifier(JNIEnv *env, jclass cls) {
    return JNI_FALSE;
}

JNIEXPORT jstring JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_createGuid(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_makeRelativePath(JNIEnv *env, jclass cls, jstring path, jstring basePath, jstring fileName) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_insertBlockIntoPalette(JNIEnv *env, jclass cls, jstring paletteName) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_deletBlock(JNIEnv *env, jclass cls, jint index) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_appIncludeFont(JNIEnv *env, jclass cls, jboolean include) {
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_readyForCommand(JNIEnv *env, jclass cls) {
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_openLayer(JNIEnv *env, jclass cls, jint index) {
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_canSetCLayer(JNIEnv *env, jclass cls) {
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_canRenameLayer(JNIEnv *env, jclass cls) {
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_canDeleteLayer(JNIEnv *env, jclass cls) {
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_changeLayerNameByIndex(JNIEnv *env, jclass cls, jint index, jstring name) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_changeLayerStateByIndex(JNIEnv *env, jclass cls, jint index) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_changeLayerColorByIndex(JNIEnv *env, jclass cls, jint index) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_changeCLayerByIndex(JNIEnv *env, jclass cls, jint index) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_fillLayerList(JNIEnv *env, jclass cls) {
}

JNIEXPORT jlong JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_getBgColorAtIndex(JNIEnv *env, jclass cls, jint index) {
    return 0;
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_changeBgColorIndex(JNIEnv *env, jclass cls, jint index) {
}

JNIEXPORT jint JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_getCeColorIndex(JNIEnv *env, jclass cls) {
    return 0;
}

JNIEXPORT jlong JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_getCeColorRGB(JNIEnv *env, jclass cls) {
    return 0;
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_switchCeColorByIndex(JNIEnv *env, jclass cls, jint index) {
}

JNIEXPORT jlong JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_getColorAtPaletteIndex(JNIEnv *env, jclass cls, jint index) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_getCLayerIndex(JNIEnv *env, jclass cls) {
    return 0;
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_switchLayoutToIndex(JNIEnv *env, jclass cls, jint index) {
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_deleteLayerByIndex(JNIEnv *env, jclass cls, jint index) {
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_createLayer(JNIEnv *env, jclass cls, jstring name) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_closePalette(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_setUnitPrecision(JNIEnv *env, jclass cls, jint precision) {
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_isInModelView(JNIEnv *env, jclass cls) {
    return JNI_FALSE;
}

JNIEXPORT jstring JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_createPalette(JNIEnv *env, jclass cls, jstring name, jstring path, jstring description) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_openPalette(JNIEnv *env, jclass cls, jstring name) {
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_selectImageFilePath(JNIEnv *env, jclass cls, jstring path) {
}

JNIEXPORT jstring JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_findImageFile(JNIEnv *env, jclass cls, jstring fileName) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_deleteImageInfo(JNIEnv *env, jclass cls, jint index, jint size) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_cleanImageInfo(JNIEnv *env, jclass cls) {
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_isInRemarkTextCmd(JNIEnv *env, jclass cls) {
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_selectPlotArea(JNIEnv *env, jclass cls, jboolean isModel, jint currentIndex) {
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_drawSnapshot(JNIEnv *env, jclass cls, jstring filename) {
    return JNI_FALSE;
}

JNIEXPORT jint JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_getUnitType(JNIEnv *env, jclass cls, jint index) {
    return 0;
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_unlock(JNIEnv *env, jclass cls, jstring key, jstring deviceId, jstring userName) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_setFontFolderPath(JNIEnv *env, jclass cls, jstring path) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_setResourcesFolderPath(JNIEnv *env, jclass cls, jstring s) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_setFilePath(JNIEnv *env, jclass cls, jstring s) {
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_isValidLicense(JNIEnv *env, jclass cls) {
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_setPlotStyleFolderPath(JNIEnv *env, jclass cls, jstring s) {
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_isModified(JNIEnv *env, jclass cls) {
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_setModified(JNIEnv *env, jclass cls) {
}

JNIEXPORT jstring JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_getCurrentAttributePrompt(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_getCurrentAttributeTag(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_isCurrentAttributeEditable(JNIEnv *env, jclass cls) {
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_openAttribute(JNIEnv *env, jclass cls, jint index, jboolean edit) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_finishPlayAudio(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_finishRecordAudio(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_selectPaletteBlock(JNIEnv *env, jclass cls, jint index, jstring paletteName) {
}

JNIEXPORT jstring JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_getFileTypeString(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_getFileVersionString(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_setViewMode(JNIEnv *env, jclass cls, jboolean viewMode) {
}

JNIEXPORT jint JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_getInsertBlockResult(JNIEnv *env, jclass cls) {
    return 0;
}

JNIEXPORT jobjectArray JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_getDeviceList(JNIEnv *env, jclass cls) {
    return empty_strings(env);
}

JNIEXPORT jstring JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_getUnfoundFontsString(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_getUnfoundXrefsString(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_isBasicVersion(JNIEnv *env, jclass cls) {
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_isStandardVersion(JNIEnv *env, jclass cls) {
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_isCPVersion(JNIEnv *env, jclass cls) {
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_newAttributeStrings(JNIEnv *env, jclass cls, jobjectArray strings) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_changeViewDirection(JNIEnv *env, jclass cls, jint direction) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_pickColor(JNIEnv *env, jclass cls, jint colorIndex) {
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_createThumbnailImage(JNIEnv *env, jclass cls) {
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_changeViewMode(JNIEnv *env, jclass cls, jint viewMode) {
}

JNIEXPORT jint JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_getCurrentViewMode(JNIEnv *env, jclass cls) {
    return 0;
}

JNIEXPORT jobjectArray JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_getPaperList(JNIEnv *env, jclass cls, jboolean isModel) {
    return empty_strings(env);
}

JNIEXPORT jobjectArray JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_getPlotStyleList(JNIEnv *env, jclass cls) {
    return empty_strings(env);
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_brushVertexArray(JNIEnv *env, jclass cls, jfloatArray vertices) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_unitEditorDone(JNIEnv *env, jclass cls) {
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_hasUndo(JNIEnv *env, jclass cls) {
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_hasRedo(JNIEnv *env, jclass cls) {
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_hasUndoInCommand(JNIEnv *env, jclass cls) {
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_setSimulateMouseEnabled(JNIEnv *env, jclass cls, jboolean enable) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_addImageInfo(JNIEnv *env, jclass cls, jint index) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_addBlockRef(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_addBrushPoint(JNIEnv *env, jclass cls, jdouble vPosition_x, jdouble vPosition_y, jdouble vPosition_z) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_saveExportParameterOption(JNIEnv *env, jclass cls, jintArray options) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_save(JNIEnv *env, jclass cls, jstring filePath, jint saveVersion, jstring sourcePath, jint fileType, jboolean upload, jint mode, jint option, jint flags) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_search(JNIEnv *env, jclass cls, jstring text, jboolean matchCase, jboolean wholeWord) {
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_searchNext(JNIEnv *env, jclass cls, jboolean forward) {
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_isLightBackground(JNIEnv *env, jclass cls, jlong backgroundColor) {
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_refreshRecordingTime(JNIEnv *env, jclass cls, jdouble time) {
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_isLayerNameExist(JNIEnv *env, jclass cls, jstring name) {
    return JNI_FALSE;
}

JNIEXPORT jstring JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_getBlockThumbWithBlockIndex(JNIEnv *env, jclass cls, jint type, jint index, jint size) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_isUnitEditable(JNIEnv *env, jclass cls) {
    return JNI_FALSE;
}

JNIEXPORT jint JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_getLayerNum(JNIEnv *env, jclass cls) {
    return 0;
}

JNIEXPORT jstring JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_getLayerName(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_getLayerState(JNIEnv *env, jclass cls) {
    return JNI_FALSE;
}

JNIEXPORT jlong JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_getLayerColor(JNIEnv *env, jclass cls) {
    return 0;
}

JNIEXPORT jobjectArray JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_getAttributeDefaultTexts(JNIEnv *env, jclass cls, jboolean attributeDefIsEmpty) {
    return empty_strings(env);
}

JNIEXPORT jint JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_getAttributeObjectCount(JNIEnv *env, jclass cls) {
    return 0;
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_isDragging(JNIEnv *env, jclass cls) {
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_isEditingBlock(JNIEnv *env, jclass cls) {
    return JNI_FALSE;
}

JNIEXPORT jobjectArray JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_getLayoutList(JNIEnv *env, jclass cls) {
    return empty_strings(env);
}

JNIEXPORT jstring JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_dwgThumb(JNIEnv *env, jclass cls, jstring filePath) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_getAnnotationImageInfoFilePath(JNIEnv *env, jclass cls, jint index) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jfloatArray JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_getAnnotationImageLocation(JNIEnv *env, jclass cls, jint index) {
    return (*env)->NewFloatArray(env, 0);
}

JNIEXPORT jstring JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_getBlockDefNameByIndex(JNIEnv *env, jclass cls, jint type, jint index) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jfloatArray JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_getImageInfo(JNIEnv *env, jclass cls) {
    return (*env)->NewFloatArray(env, 0);
}

JNIEXPORT jlong JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_getPickFirstColorRGB(JNIEnv *env, jclass cls) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_getPickFirstColorIndex(JNIEnv *env, jclass cls) {
    return 0;
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_cancel(JNIEnv *env, jclass cls) {
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_handleBackPressed(JNIEnv *env, jclass cls) {
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_isInCommand(JNIEnv *env, jclass cls) {
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_isExpired(JNIEnv *env, jclass cls) {
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_isDwfFile(JNIEnv *env, jclass cls) {
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_isPickFistEmpty(JNIEnv *env, jclass cls) {
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_isDraggingBlock(JNIEnv *env, jclass cls) {
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_isTrialVersion(JNIEnv *env, jclass cls) {
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_updateAnnotationImageDescription(JNIEnv *env, jclass cls, jint index, jint fileType, jstring description) {
}

JNIEXPORT jstring JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_getAnnotationImageInfoDescription(JNIEnv *env, jclass cls, jint index) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jint JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_getAnnotaionImageInfoCount(JNIEnv *env, jclass cls) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_getValueCount(JNIEnv *env, jclass cls) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_getBlockDefCount(JNIEnv *env, jclass cls, jint type) {
    return 0;
}

JNIEXPORT jdoubleArray JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_vdc2Wcs(JNIEnv *env, jclass cls, jdouble x, jdouble y, jboolean flag) {
    return (*env)->NewDoubleArray(env, 0);
}

JNIEXPORT jdoubleArray JNICALL Java_com_ElreVan_Api_Jni_ZWDwgJni_wcs2Vdc(JNIEnv *env, jclass cls, jdouble x, jdouble y, jdouble z, jboolean flag) {
    return (*env)->NewDoubleArray(env, 0);
}
