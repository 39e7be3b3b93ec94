package in.co.cc.nsdk.model.challenge.details;

/**
 * represents custom object
 */

public class CustomModel {

}
