## Stand-in for the Bioconductor package vsn, which no registry here serves.
##
## vsn2 fits the arsinh variance-stabilising model: for array i, h(y) = asinh(a_i + b_i * y), and the
## transformed intensities of feature k are normal with mean mu_k and a common variance sigsq. The
## offsets a_i and scales b_i maximise the likelihood (mu and sigsq profiled out), found by optim's
## L-BFGS-B over (a, log b).

setClass("vsn", representation(coefficients = "array", strata = "factor", mu = "numeric",
    sigsq = "numeric", hx = "matrix", lbfgsb = "integer", hoffset = "numeric"))

vsn2 <- function(x, ...) {
    y <- if (is(x, "ExpressionSet")) exprs(x) else as.matrix(x)
    n <- nrow(y)
    d <- ncol(y)
    transform <- function(p) asinh(y * rep(exp(p[d + seq_len(d)]), each = n) + rep(p[seq_len(d)], each = n))
    minusLogLikelihood <- function(p) {
        u <- y * rep(exp(p[d + seq_len(d)]), each = n) + rep(p[seq_len(d)], each = n)
        z <- asinh(u)
        sigsq <- mean((z - rowMeans(z))^2)
        n * d / 2 * log(sigsq) - n * sum(p[d + seq_len(d)]) + sum(log1p(u^2)) / 2
    }
    start <- c(rep(0, d), -log(apply(y, 2, median)))
    fit <- optim(start, minusLogLikelihood, method = "L-BFGS-B", control = list(maxit = 1000))
    offsets <- fit$par[seq_len(d)]
    scales <- exp(fit$par[d + seq_len(d)])
    z <- transform(fit$par)
    ## on the log2 scale: h(y) / log(2) approaches log2(y) for large y, less hoffset
    hoffset <- mean(log2(2 * scales))
    hx <- z / log(2) - hoffset
    dimnames(hx) <- dimnames(y)
    new("vsn", coefficients = array(c(offsets, scales), dim = c(1, d, 2)),
        strata = factor(rep(1L, n)), mu = rowMeans(z), sigsq = mean((z - rowMeans(z))^2), hx = hx,
        lbfgsb = as.integer(fit$convergence), hoffset = hoffset)
}
