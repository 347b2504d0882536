/*
 * Holds feature key strings and a process-wide manager that answers whether a feature is pro, new,
 * or shown as pro. shareInstance prefers the manager supplied by the application context and falls
 * back to this base class. The base class answers every query negatively or with null, so a
 * subclass must override the query methods to turn any feature on. Extending Observable lets a
 * subclass notify observers; this base class never calls setChanged or notifyObservers.
 */
package com.ElreVan.Api.publicApi;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.Observable;

public class ElreVan_Api_FeatureManager extends Observable {

	/**
	 * Once non-null, shareInstance keeps returning this value and never replaces it.
	 */
	public static ElreVan_Api_FeatureManager sSharedInstance;
	
	/**
	 * Keys follow the Group_Item form under a group key, for example MeasureTools_Distance under
	 * MeasureTools. The query methods receive these exact strings, so a subclass that matches on
	 * them depends on the values staying the same.
	 */
	public final static String sSearchTools = "SearchTools";
	public final static String sMeasureTools = "MeasureTools";
	public final static String sMeasureDistance = "MeasureTools_Distance";
	public final static String sMeasureLinear = "MeasureTools_Linear";
	public final static String sMeasureAlgin = "MeasureTools_Algin";
	public final static String sMeasureAngular = "MeasureTools_Angular";
	public final static String sMeasureRadial = "MeasureTools_Radial";
	public final static String sMeasureArc = "MeasureTools_Arc";
	public final static String sMeasureCoordinate = "MeasureTools_Coordinate";
	public final static String sMeasureOrdinate = "MeasureTools_Ordinate";
	public final static String sMeasureArea = "MeasureTools_Area";
	
	public final static String sMarkTools = "MarkTools";
	public final static String sMarkFreeline = "MarkTools_Freeline";
	public final static String sMarkCloud = "MarkTools_Cloud";
	public final static String sMarkArrow = "MarkTools_Arrow";
	public final static String sMarkAnnotationImage = "MarkTools_AnnotationImage";
	public final static String sMarkText = "MarkTools_Text";
	public final static String sMarkSmartVoice = "MarkTools_SmartVoice";
	
	public final static String sExportTools = "ExportTools";
	public final static String sExportPDF = "ExportTools_PDF";
	public final static String sExportPrinter = "ExportTools_Printer";
	public final static String sExportImage = "ExportTools_Image";
	public final static String sExportDWF = "ExportTools_DWF";
	public final static String sExportOBJ = "ExportTools_OBJ";
	
	public final static String sShareTools = "ShareTools";
	public final static String sShareFile = "ShareTools_File";
	public final static String sShareFileCompress = "ShareTools_File_Compress";
	public final static String sShareDWF = "ShareTools_DWF";
	public final static String sSharePDF = "ShareTools_PDF";
	public final static String sShareImage = "ShareTools_Image";
	/**
	 * These five keys do not follow the Group_Item form of the groups around them, so prefix
	 * matching on group keys will not find them.
	 */
	public final static String sDraftPrecision = "ZensaVan_Precision";
	public final static String sDraftAnnotationImage = "ZensaVan_AnnotationImage";
	public final static String sInsertBlock = "DrawTools_InsertBlock";
	public final static String sBlockInsert = "BlockInsert";
	public final static String sEditBlock = "EditBlock";
	
	public final static String sLayerTools = "LayerTools";
	public final static String sLayerState = "LayerTools_hide_show";
	public final static String sLayerColor = "LayerTools_ChangeColor";
	public final static String sLayerRename = "LayerTools_RenameLayer";
	public final static String sLayerSwitch = "LayerTools_SwitchCLayer";
	public final static String sLayerCreate = "LayerTools_CreateLayer";
	public final static String sLayerDelete = "LayerTools_DeleteLayer";
	
	/**
	 * Each _Done key is the matching action key plus the suffix, for example ShareTools_PDF_Done
	 * for ShareTools_PDF.
	 */
	public final static String sSharePDFDone = "ShareTools_PDF_Done";
	public final static String sShareImageDone = "ShareTools_Image_Done";
	public final static String sShareDWFDone = "ShareTools_DWF_Done";
	
	public final static String sMarkTextDone = "MarkTools_Text_Done";
	public final static String sMarkSmartVoiceDone = "MarkTools_SmartVoice_Done";
	
	public final static String sLayerColorDone = "LayerTools_ChangeColor_Done";
	public final static String sLayerRenameDone = "LayerTools_RenameLayer_Done";
	public final static String sLayerSwitchDone = "LayerTools_SwitchCLayer_Done";
	public final static String sLayerCreateDone = "LayerTools_CreateLayer_Done";
	
	public final static String sExportPDFDone = "ExportTools_PDF_Done";
	public final static String sExportImageDone = "ExportTools_Image_Done";
	public final static String sExportDWFDone = "ExportTools_DWF_Done";
	
	public static ElreVan_Api_FeatureManager shareInstance() {
		// Locking on the class means two threads making the first call cannot both create an
		// instance.
		synchronized (ElreVan_Api_FeatureManager.class) {
			// The application context's manager is tried first. If it returns null, the base class
			// is used, and it stays in place even if the context supplies a manager later.
			if(sSharedInstance == null) sSharedInstance = ElreVan_Api_ApplicationContext.getInstance().getFeatureManager();
			if(sSharedInstance == null) sSharedInstance = new ElreVan_Api_FeatureManager();
		}
		return sSharedInstance;
	}
	
	/**
	 * In the defaults no feature is pro, new or shown as pro, and removing the new mark has no
	 * effect.
	 */
	public boolean isProFeature(String feature) {return false;}
	public boolean isNewFeature(String feature) {return false;}
	public void removeNewFeature(String feature) {}
	/**
	 * With the defaults no custom pro drawable is used, and getCustomProDrawble returns null for
	 * any context.
	 */
	public boolean useCustomProDrawble() {return false;}
	public Drawable getCustomProDrawble(Context context) {return null;}
	public boolean isShowProFeature(String feature) {return false;}
}
