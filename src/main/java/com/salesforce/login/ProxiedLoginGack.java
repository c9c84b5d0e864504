/*
 * Subclass of BaseGack whose three constructors each fix the level at GackLevel.SEVERE and forward
 * a subject, a throwable, or both to BaseGack.
 */
package com.salesforce.login;

import lib.gack.BaseGack;
import lib.gack.GackLevel;

public class ProxiedLoginGack extends BaseGack {

    public ProxiedLoginGack( String subject ) {
        super( GackLevel.SEVERE, subject );
    }

    public ProxiedLoginGack( Throwable thrown ) {
        super( GackLevel.SEVERE, thrown );
    }

    public ProxiedLoginGack( String subject, Throwable thrown ) {
        super( GackLevel.SEVERE, subject, thrown );
    }
}
