/*
 * Adds nothing; its class is looked up in SERVICE_CLASSES for ids.
 */
package com.vivo.alldocuments.service;

import com.vivo.alldocuments.request.ConvertService;

public class WebDocService1 extends ConvertService {
}
