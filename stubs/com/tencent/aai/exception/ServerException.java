// Stand-in for Tencent Cloud ASR SDK (com.tencent.aai; its recognition runs in Tencent Cloud, which
// can't be reached from here): a failure the service would answer with.
package com.tencent.aai.exception;

public class ServerException extends Exception {
}
