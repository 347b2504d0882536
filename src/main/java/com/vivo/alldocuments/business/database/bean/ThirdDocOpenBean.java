/*
 * Plain data holder whose fields other code fills. Its toString renders every field in declaration
 * order for logs.
 */
package com.vivo.alldocuments.business.database.bean;

import androidx.activity.result.StringLogHelpers;

/**
 * 外部拉起的文档记录
 */
public class ThirdDocOpenBean {
    //文档名称
    public String docName;
    //文档地址
    public String docPath;
    //第三方携带的uri
    public String thirdUri;
    //原始的docPath
    public String originDocPath;
    public long docSize;
    public String docMd5;
    //缓存地址
    public String cachePath;

    @Override
    public String toString() {
        // String fields are printed inside single quotes and the two size and hash values'
        // neighbours docSize unquoted, giving text such as DocOpenBean{docName='a.pdf', ...,
        // docSize=120, ...}.
        return StringLogHelpers.appendTextToString(new StringBuilder("DocOpenBean{docName='").append(docName)
                .append("', docPath='").append(docPath)
                .append("', thirdUri='").append(thirdUri)
                .append("', originDocPath='").append(originDocPath)
                .append("', docSize=").append(docSize)
                .append(", docMd5='").append(docMd5)
                .append("', cachePath='"), cachePath, "'}");
    }
}
