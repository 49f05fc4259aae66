// Stand-in for the Facebook Audience Network SDK's ad type (no registry here serves that SDK).
package com.facebook.ads;

public interface Ad {
}
