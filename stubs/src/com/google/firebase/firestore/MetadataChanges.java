// Stand-in for Cloud Firestore (not served here): there are no metadata-only changes here.
package com.google.firebase.firestore;

public enum MetadataChanges { EXCLUDE, INCLUDE }
