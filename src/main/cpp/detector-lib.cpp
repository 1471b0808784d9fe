// The natives of Detector and ImageUtils.
#include <jni.h>
#include <opencv2/imgcodecs.hpp>
#include <opencv2/imgproc.hpp>
#include <opencv2/objdetect.hpp>

// No C++ exception may leave a native: OpenCV's errors become RuntimeExceptions.
static void throwRuntime(JNIEnv *env, const char *message) {
    env->ThrowNew(env->FindClass("java/lang/RuntimeException"), message);
}

static std::vector<uchar> toVector(JNIEnv *env, jbyteArray array) {
    std::vector<uchar> out(env->GetArrayLength(array));
    env->GetByteArrayRegion(array, 0, out.size(), (jbyte *) out.data());
    return out;
}

static jbyteArray toJPEG(JNIEnv *env, jbyteArray data, jint width, jint height, int code) {
    try {
        std::vector<uchar> yuv = toVector(env, data), jpeg;
        CV_Assert(yuv.size() >= (size_t) width * (height + height / 2));
        cv::Mat bgr;
        cv::cvtColor(cv::Mat(height + height / 2, width, CV_8UC1, yuv.data()), bgr, code);
        cv::imencode(".jpg", bgr, jpeg);
        jbyteArray out = env->NewByteArray(jpeg.size());
        env->SetByteArrayRegion(out, 0, jpeg.size(), (jbyte *) jpeg.data());
        return out;
    } catch (const std::exception &e) {
        throwRuntime(env, e.what());
    }
    return nullptr;
}

extern "C" {

JNIEXPORT jlong JNICALL Java_work_petrichor_facedetection_detection_Detector_getAddress(
        JNIEnv *env, jobject, jstring modelPath) {
    const char *path = env->GetStringUTFChars(modelPath, nullptr);
    std::string model(path);
    env->ReleaseStringUTFChars(modelPath, path);
    try {
        cv::CascadeClassifier classifier(model);
        CV_Assert(!classifier.empty());
        return (jlong) new cv::CascadeClassifier(classifier);
    } catch (const std::exception &e) {
        throwRuntime(env, e.what());
    }
    return 0;
}

// Faces as "x,y,width,height" entries joined by ';', empty when there is none.
JNIEXPORT jstring JNICALL Java_work_petrichor_facedetection_detection_Detector_detectNative(
        JNIEnv *env, jobject, jlong address, jbyteArray frameData, jint, jint, jint) {
    try {
        cv::Mat gray = cv::imdecode(toVector(env, frameData), cv::IMREAD_GRAYSCALE);
        CV_Assert(!gray.empty());
        std::vector<cv::Rect> faces;
        ((cv::CascadeClassifier *) address)->detectMultiScale(gray, faces);
        std::string out;
        for (const cv::Rect &f : faces) {
            out += cv::format("%s%d,%d,%d,%d", out.empty() ? "" : ";", f.x, f.y, f.width, f.height);
        }
        return env->NewStringUTF(out.c_str());
    } catch (const std::exception &e) {
        throwRuntime(env, e.what());
    }
    return nullptr;
}

JNIEXPORT void JNICALL Java_work_petrichor_facedetection_detection_Detector_release(
        JNIEnv *, jobject, jlong address) {
    delete (cv::CascadeClassifier *) address;
}

JNIEXPORT jbyteArray JNICALL Java_work_petrichor_facedetection_utils_ImageUtils_nv2JPEG(
        JNIEnv *env, jclass, jbyteArray data, jint width, jint height) {
    return toJPEG(env, data, width, height, cv::COLOR_YUV2BGR_NV21);
}

JNIEXPORT jbyteArray JNICALL Java_work_petrichor_facedetection_utils_ImageUtils_yuv2JPEG(
        JNIEnv *env, jclass, jbyteArray data, jint width, jint height) {
    return toJPEG(env, data, width, height, cv::COLOR_YUV2BGR_YV12);
}

}
