/*
 * Stand-in for the native key library libCtclientJni, which com.ct.client.jni.Encrypt loads with
 * System.loadLibrary("CtclientJni"). The original library is not in the tree.
 *
 * getKeyBySign(Context) derives the key from the app's signing data: the bytes of every signature
 * that PackageManager reports for the context's package, or the package name when there are none.
 * The key is the first 24 hex digits (upper case) of their MD5 digest, the 24 bytes that
 * common.DesCipher uses as its DESede key.
 */
#include <jni.h>

#define KEY_LENGTH 24
#define GET_SIGNATURES 0x40

static jstring key_from_bytes(JNIEnv *env, jbyteArray data)
{
    static const char hex[] = "0123456789ABCDEF";
    char key[KEY_LENGTH + 1];
    jclass digestClass = (*env)->FindClass(env, "java/security/MessageDigest");
    jmethodID getInstance = (*env)->GetStaticMethodID(env, digestClass, "getInstance",
            "(Ljava/lang/String;)Ljava/security/MessageDigest;");
    jmethodID digestMethod = (*env)->GetMethodID(env, digestClass, "digest", "([B)[B");
    jobject digest = (*env)->CallStaticObjectMethod(env, digestClass, getInstance,
            (*env)->NewStringUTF(env, "MD5"));
    if ((*env)->ExceptionCheck(env))
        return NULL;
    jbyteArray sum = (jbyteArray) (*env)->CallObjectMethod(env, digest, digestMethod, data);
    if ((*env)->ExceptionCheck(env))
        return NULL;
    jbyte bytes[KEY_LENGTH / 2];
    (*env)->GetByteArrayRegion(env, sum, 0, KEY_LENGTH / 2, bytes);
    for (int i = 0; i < KEY_LENGTH / 2; i++) {
        key[2 * i] = hex[(bytes[i] >> 4) & 0x0F];
        key[2 * i + 1] = hex[bytes[i] & 0x0F];
    }
    key[KEY_LENGTH] = '\0';
    return (*env)->NewStringUTF(env, key);
}

/* The signatures of the package, concatenated; NULL when the package reports none. */
static jbyteArray signature_bytes(JNIEnv *env, jobject context, jstring packageName)
{
    jclass contextClass = (*env)->GetObjectClass(env, context);
    jmethodID getPackageManager = (*env)->GetMethodID(env, contextClass, "getPackageManager",
            "()Landroid/content/pm/PackageManager;");
    jobject pm = (*env)->CallObjectMethod(env, context, getPackageManager);
    if ((*env)->ExceptionCheck(env) || pm == NULL) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    jmethodID getPackageInfo = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, pm),
            "getPackageInfo", "(Ljava/lang/String;I)Landroid/content/pm/PackageInfo;");
    jobject info = (*env)->CallObjectMethod(env, pm, getPackageInfo, packageName, GET_SIGNATURES);
    if ((*env)->ExceptionCheck(env) || info == NULL) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    jfieldID signaturesField = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, info),
            "signatures", "[Landroid/content/pm/Signature;");
    jobjectArray signatures = (jobjectArray) (*env)->GetObjectField(env, info, signaturesField);
    if (signatures == NULL || (*env)->GetArrayLength(env, signatures) == 0)
        return NULL;

    jclass streamClass = (*env)->FindClass(env, "java/io/ByteArrayOutputStream");
    jobject stream = (*env)->NewObject(env, streamClass,
            (*env)->GetMethodID(env, streamClass, "<init>", "()V"));
    jmethodID write = (*env)->GetMethodID(env, streamClass, "write", "([BII)V");
    jmethodID toByteArray = (*env)->GetMethodID(env, streamClass, "toByteArray", "()[B");
    jclass signatureClass = (*env)->FindClass(env, "android/content/pm/Signature");
    jmethodID signatureBytes = (*env)->GetMethodID(env, signatureClass, "toByteArray", "()[B");
    jsize count = (*env)->GetArrayLength(env, signatures);
    for (jsize i = 0; i < count; i++) {
        jobject signature = (*env)->GetObjectArrayElement(env, signatures, i);
        jbyteArray bytes = (jbyteArray) (*env)->CallObjectMethod(env, signature, signatureBytes);
        (*env)->CallVoidMethod(env, stream, write, bytes, 0, (*env)->GetArrayLength(env, bytes));
    }
    return (jbyteArray) (*env)->CallObjectMethod(env, stream, toByteArray);
}

JNIEXPORT jstring JNICALL Java_com_ct_client_jni_Encrypt_getKeyBySign(JNIEnv *env, jclass cls,
        jobject context)
{
    jmethodID getPackageName = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, context),
            "getPackageName", "()Ljava/lang/String;");
    jstring packageName = (jstring) (*env)->CallObjectMethod(env, context, getPackageName);
    if ((*env)->ExceptionCheck(env))
        return NULL;
    jbyteArray data = signature_bytes(env, context, packageName);
    if (data == NULL) {
        jclass stringClass = (*env)->FindClass(env, "java/lang/String");
        jmethodID getBytes = (*env)->GetMethodID(env, stringClass, "getBytes",
                "(Ljava/lang/String;)[B");
        data = (jbyteArray) (*env)->CallObjectMethod(env, packageName, getBytes,
                (*env)->NewStringUTF(env, "UTF-8"));
        if ((*env)->ExceptionCheck(env))
            return NULL;
    }
    return key_from_bytes(env, data);
}
