package com.renvenix.data.source.manager;

/**
 * The diagnosis data of the app.
 */
public class DiagDataManager {
}
