/* Stand-in for UC's pay SDK. */
package cn.uc.paysdk.face.commons;

public class SDKError {
}
