/*
 * Builds the qryContractPackage call from a sales product id and a contract id; getResponse posts
 * it and parses the reply into a QryContractPackageResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QryContractPackageResponse;

/**
 * 查询合约对应的有效终端机型
 */
public class QryContractPackageRequest extends Request<QryContractPackageResponse> {
    public QryContractPackageRequest() {
        getHeaderInfos().setCode("qryContractPackage");
    }


    /**
     * @param salesproductId 销售品编号
     */
    public void setSalesproductId(String salesproductId) {
        put("SalesproductId", salesproductId);
    }

    /**
     * @param contractId 合约编号
     */
    public void setContractId(String contractId) {
        put("ContractId", contractId);
    }


    @Override
    public QryContractPackageResponse getResponse() {
        // A new response is made on each call and filled from a fresh httpPost, so calling
        // getResponse twice sends the request twice.
        QryContractPackageResponse response = new QryContractPackageResponse();
        response.parseXML(this.httpPost());
        return response;
    }
}
